/*
 * Handles a dialog button by closing the dialog and saving the owning ResultPopup's adDate under
 * the "last_ad_time" preference key, so the popup can later tell when it was last shown.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class AdTimeDialogListener implements DialogInterface.OnClickListener {
    final ResultPopup owner;

    AdTimeDialogListener(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.prefs.putString("last_ad_time", owner.adDate);
    }
}
