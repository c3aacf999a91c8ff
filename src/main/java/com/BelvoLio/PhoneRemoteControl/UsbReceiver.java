/*
 * Listens for broadcasts about USB permission results and device removal, and updates the
 * application-wide USB state. A permission result stores whether access was granted. A detach
 * marks USB closed and drops the connection, and with deviceType2 1 also resets the device and
 * posts message 27 to control.handler.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Message;

final class UsbReceiver extends BroadcastReceiver {
    final MainControl control;

    UsbReceiver(MainControl mainControl) {
        control = mainControl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
		// Both action checks are separate ifs, so each broadcast is tested against both.
		if ("com.BelvoLio.PhoneRemoteControl.USB_PERMISSION".equals(action)) {
		    // Locks on the receiver so two permission results cannot update usbPermitted at the
		    // same time.
		    synchronized (this) {
                UsbDevice device = (UsbDevice) intent
                        .getParcelableExtra(UsbManager.EXTRA_DEVICE);

                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,
                        false)) {
                    MyApplication.getInstance().usbPermitted = true;
                } else {
                    MyApplication.getInstance().usbPermitted = false;

                    MyApplication.getInstance().logDebug("permission denied for device "
                            + device);
                }
            }
        }
        // State is cleared on every detach; the reset and message happen only when deviceType2 is
        // 1.
        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {

            MyApplication.getInstance().usbOpen = false;
            MyApplication.getInstance().usbConnection = null;
            if (control.deviceType2 == 1) {
                control.resetDevice();

                Message message = new Message();
                message.what = 27;
                control.handler.sendMessage(message);
            }
        }
    }
}
