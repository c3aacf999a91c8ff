/*
 * Stand-in for the maker's SDK type com.tasogo.comm.RemoteDevice (not available), written from its
 * callers: a sender for the phone's own IR emitter (MainControl.commClient, Show_Control.remoteDevice,
 * Show_Search's sender). sendCode takes a key code in hex and a vendor mode (0 normal, 1 Xiaomi,
 * 2 Samsung on API 21 and later) and says whether the code went out. The application object hands
 * in its context at start (setContext), since the callers construct the senders without one.
 */
package com.tasogo.comm;

import android.content.Context;

public abstract class RemoteDevice {
    static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public abstract boolean sendCode(String hex, int mode);
}
