/*
 * Turns two kinds of status broadcasts into state on MyApplication and MainControl. Bluetooth
 * status codes switch the shared soundEnabled flag on or off. IR result codes either switch that
 * flag or move the control to device type 6 and update its label.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothStatusReceiver extends BroadcastReceiver {
    final MainControl control;
    BluetoothStatusReceiver(MainControl control) {
        this.control=control;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Also the fallback when the status extra is missing: 0 matches no case, so nothing
        // changes.
        int flag = 0;
        if (action != null) {
            if (("com.tasogo.ZKModel.ACTION_BT_status").equals(action)) {
                flag = intent.getIntExtra("status", flag);
                switch (flag) {
                    case 23:
                        // Codes 23, 21 and 30 (logged as access, send and command results) turn
                        // soundEnabled on. Codes 10 and 11 (logged as a failed or lost connection)
                        // turn it off. Any other code is ignored.
                        MyApplication.getInstance().soundEnabled = true;
                        MainControl.logMessage("Test", "Result_GetAccessOK");
                        break;
                    case 21:
                        MainControl.logMessage("Test", "Result_SendSuccess");
                        MyApplication.getInstance().soundEnabled = true;
                        break;
                    case 30:
                        MainControl.logMessage("Test", "Result_ReviceCMD");
                        MyApplication.getInstance().soundEnabled = true;
                        break;
                    case 10:
                        MainControl.logMessage("Test", "Result_ConnnectFailed");
                        MyApplication.getInstance().soundEnabled = false;
                        break;
                    case 11:
                        MainControl.logMessage("Test", "Result_LostConnnected");
                        MyApplication.getInstance().soundEnabled = false;
                        break;
                    default:
                        break;
                }
            }
            else if (("com.tasogo.Media.ACTION_IR_Result").equals(action)) {
                // A missing result extra becomes 100, which falls to the default branch and
                // changes nothing.
                flag = intent.getIntExtra("result", 100);
                switch (flag) {
                    case 0:
                        // downloadTargets must have at least seven entries for index 6 to be
                        // valid. deviceType2 and MyApplication.deviceType are set to the same
                        // value.
                        control.deviceType2 = 6;
                        control.deviceLabel.setText(control.downloadTargets[control.deviceType2]);
                        MyApplication.getInstance().deviceType = control.deviceType2;
                        MainControl.logMessage("Test", "BT_Test:set to bt lamp");
                        break;
                    case 1:
                        MainControl.logMessage("Test", "BT_Test:success");
                        MyApplication.getInstance().soundEnabled = true;
                        break;
                    case 2:
                        MainControl.logMessage("Test", "BT_Test:not connected");
                        MyApplication.getInstance().soundEnabled = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
