package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CopImageClickListener implements View.OnClickListener {
  final MainControl control;

  CopImageClickListener(MainControl control) {
    this.control = control;
  }

  @Override
  public final void onClick(View view)
  {
    // The logo's link travels as its view tag; a logo without a link does nothing
    Object link = view.getTag();
    if ((link == null) || (link.toString().equals(""))) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString()));
    this.control.startActivity(intent);
  }
}
