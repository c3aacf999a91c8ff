/*
 * Dismisses the dialog and opens control.adUrl with an ACTION_VIEW intent started from
 * MainControl.appContext, so whichever app handles that URL receives it.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlListener implements DialogInterface.OnClickListener {
  final MainControl control;

  OpenUrlListener(MainControl control) {
    this.control = control;
  }

@Override
public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.control.adUrl));
    MainControl.appContext.startActivity(intent);
}
}
