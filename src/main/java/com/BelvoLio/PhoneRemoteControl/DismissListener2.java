/*
 * Dialog button handler whose only action is dismissing the dialog; the ResultPopup reference goes
 * unused.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
    final ResultPopup owner;

    DismissListener2(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
