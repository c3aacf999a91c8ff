/*
 * Dialog button handler that builds a view intent for a fixed web address and starts it from the
 * held MainControl, so Android hands the page to an app that handles http links.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class PrivacyDetailListener implements DialogInterface.OnClickListener {
  final MainControl control;

  PrivacyDetailListener(MainControl control) {
    this.control = control;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Open the privacy page in the browser
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    Uri content_url = Uri.parse("http://www.remote-app.example/privacy.htm");
    intent.setData(content_url);
    // startActivity throws ActivityNotFoundException when no installed app handles the link.
    this.control.startActivity(intent);
  }
}
