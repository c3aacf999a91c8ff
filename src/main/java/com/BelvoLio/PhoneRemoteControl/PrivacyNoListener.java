package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class PrivacyNoListener implements DialogInterface.OnClickListener {
  final MainControl control;

  PrivacyNoListener(MainControl control) {
    this.control = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Privacy terms refused: leave the app, as the exit paths do
    this.control.isPaused = true;
    MyApplication.getInstance().exitApp();
  }
}
