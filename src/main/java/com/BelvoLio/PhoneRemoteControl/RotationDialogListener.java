/*
 * Positive button of the rotation dialog: saves "is_rotray" as "1", shows the on icon and changes
 * the activity's requested orientation.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;

final class RotationDialogListener implements DialogInterface.OnClickListener {
    final ButtonClickListener parent;

    RotationDialogListener(ButtonClickListener buttonClickListener) {
        parent = buttonClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.control.settings.putString("is_rotray", "1");
        parent.control.powerIcon.setImageResource(R.drawable.switch_on);
        // Models whose name contains the checked string get full-sensor rotation; all others are
        // locked upside-down portrait.
        if (Build.MODEL.contains("vivo")) {
            parent.control.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            parent.control.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
    }
}
