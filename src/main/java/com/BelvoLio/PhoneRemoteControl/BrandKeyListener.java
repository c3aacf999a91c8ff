/*
 * Treats the Enter key on the brand input as confirmation: the typed text goes into handsetName
 * and lastResponse and the screen closes.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.KeyEvent;
import android.view.View;

final class BrandKeyListener implements View.OnKeyListener {
   final Show_Brand_Select select;

   BrandKeyListener(Show_Brand_Select brandSelect) {
      this.select = brandSelect;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      boolean handled;
      // Any other key returns false so the view still handles it normally, while Enter is reported
      // as consumed.
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
         MyApplication.getInstance().handsetName = this.select.brandInput.getText().toString();
         MyApplication.getInstance().lastResponse = this.select.brandInput.getText().toString();
         this.select.finish();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
