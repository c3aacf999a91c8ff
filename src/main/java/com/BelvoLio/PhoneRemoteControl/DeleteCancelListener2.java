/*
 * Cancel handler for the delete confirmation. onClick does nothing, so cancelling just closes the
 * dialog and leaves control_list and button_data untouched.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final ControlOptionChoiceListener parent;


    DeleteCancelListener2(ControlOptionChoiceListener controlOptionChoiceListener) {
        parent = controlOptionChoiceListener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
