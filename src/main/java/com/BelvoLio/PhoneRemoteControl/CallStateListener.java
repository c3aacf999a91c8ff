/*
 * Reacts to phone call state changes for MainControl by switching the headset route off when a
 * call rings or is answered, and back on when the line goes idle. The shared headsetRouteOff flag
 * on the application singleton links the two steps. It is set when this listener turns the headset
 * off and cleared when it restores it, so repeated ringing and offhook events switch it only once.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.telephony.PhoneStateListener;
import android.widget.Toast;

final class CallStateListener extends PhoneStateListener {
    final MainControl control;

    private CallStateListener(MainControl ctrl) {
        this.control = ctrl;
    }

    /**
     * The byte argument is never read; it only gives this package-visible constructor a signature
     * distinct from the private one it delegates to.
     */
    CallStateListener(MainControl ctrl, byte ignored) {
        this(ctrl);
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        String tag;
        switch (state) {
            // States 0, 1 and 2 match the telephony idle, ringing and offhook values.
            case 0:
                tag = "Test";
                StringBuilder idleMsg = new StringBuilder("Main_CALL_STATE_IDLE:,");
                MainControl.logMessage(tag, idleMsg.append("挂电话").toString());
                // On idle the headset is restored only if this listener switched it off and
                // neither flagE nor flagF is set; headsetRouteOff is then cleared.
                if (MyApplication.getInstance().headsetRouteOff) {
                    if (!MyApplication.getInstance().flagE && !MyApplication.getInstance().flagF) {
                        MyApplication.getInstance().setHeadsetState(true, this.control.appContext);
                        //恢复现场；
                        MyApplication.getInstance().headsetRouteOff = false;
                    }
                }
                break;
            case 1:
                tag = "Test";
                StringBuilder ringingMsg = new StringBuilder("Main_CALL_STATE_RINGING:,");
                MainControl.logMessage(tag, ringingMsg.append("来电话").toString());
                // Ringing switches the headset off at most once; headsetRouteOff blocks a repeat, and
                // is_soft_disconnect records the switch.
                if (MyApplication.getInstance().handsetConnected && !MyApplication.getInstance().headsetRouteOff) {
                    MyApplication.getInstance().setHeadsetState(false, this.control.appContext);
                    this.control.settings.putString("is_soft_disconnect", "1");
                    MyApplication.getInstance().headsetRouteOff = true;
                    Toast.makeText(this.control.appContext, this.control.getString(R.string.control_open_speark), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                tag = "Test";
                StringBuilder offhookMsg = new StringBuilder("Main_CALL_STATE_OFFHOOK:,");
                MainControl.logMessage(tag, offhookMsg.append("接通电话").toString());
                // Offhook repeats the ringing steps, so a call that reaches offhook without a
                // ringing event, such as an outgoing one, still turns the headset off.
                if (MyApplication.getInstance().handsetConnected && !MyApplication.getInstance().headsetRouteOff) {
                    MyApplication.getInstance().setHeadsetState(false, this.control.appContext);
                    this.control.settings.putString("is_soft_disconnect", "1");
                    MyApplication.getInstance().headsetRouteOff = true;
                    Toast.makeText(this.control.appContext, this.control.getString(R.string.control_open_speark), Toast.LENGTH_SHORT).show();
                }
            // Offhook falls through to the empty default, so nothing else runs after it.
            default:
        }

    }

}
