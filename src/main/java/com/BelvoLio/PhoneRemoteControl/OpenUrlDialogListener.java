/*
 * Dialog button handler that closes the dialog and opens owner.adUrl through ACTION_VIEW.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final ResultPopup owner;

    OpenUrlDialogListener(ResultPopup resultPopup) {
        owner = resultPopup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // adUrl must parse to a URI that some app can view, or startActivity fails.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.adUrl));
        owner.context.startActivity(intent);
    }
}
