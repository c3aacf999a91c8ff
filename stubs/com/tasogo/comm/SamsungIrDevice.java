/*
 * Stand-in for the maker's SDK class com.tasogo.comm.SamsungIrDevice (not available): the sender
 * for Samsung's IR service from before Android 4.4 ("SamSung Old"), which no current system
 * provides. It sends nothing: sendCode logs the code and reports false, so the callers show that
 * the device is not ready.
 */
package com.tasogo.comm;

import android.util.Log;

public class SamsungIrDevice extends RemoteDevice {

    public SamsungIrDevice() {
    }

    @Override
    public boolean sendCode(String hex, int mode) {
        Log.w("Test", "Samsung IR service not available, code not sent: " + hex);
        return false;
    }
}
