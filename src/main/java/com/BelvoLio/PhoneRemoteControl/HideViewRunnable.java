/*
 * Hides the brand screen's overlay text with GONE, so it also stops taking up layout space.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class HideViewRunnable implements Runnable {
   final Show_Brand_Select select;

   HideViewRunnable(Show_Brand_Select brandSelect) {
      this.select = brandSelect;
   }

   @Override
   public final void run() {
      this.select.overlayText.setVisibility(View.GONE);
   }
}
