/*
 * Handles a pick from a mode list. It records the index in mapIndex, sets bootState and
 * deviceIdLow from that index, and then posts message 29 so the handler runs after the new values
 * are in place.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.os.Message;

final class ModeSelectListener implements DialogInterface.OnClickListener {
    final MainControl control;

    ModeSelectListener(MainControl mainControl) {
        control = mainControl;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        control.mapIndex = which;
        // Items 0 to 5 form two rows of three: items 0 to 2 set bootState 0 and items 3 to 5 set
        // it to 3, and within each row deviceIdLow is 0, 2, 3. Any other index changes only
        // mapIndex.
        switch (which) {
            case 0:
                control.bootState = 0;
                control.deviceIdLow = 0;
                break;
            case 1:
                control.bootState = 0;
                control.deviceIdLow = 2;
                break;
            case 2:
                control.bootState = 0;
                control.deviceIdLow = 3;
                break;
            case 3:
                control.bootState = 3;
                control.deviceIdLow = 0;
                break;
            case 4:
                control.bootState = 3;
                control.deviceIdLow = 2;
                break;
            case 5:
                control.bootState = 3;
                control.deviceIdLow = 3;
                break;
            default:
                break;
        }
        Message modeHandle = new Message();
        modeHandle.what = 29;
        control.handler.sendMessage(modeHandle);
    }
}
