/*
 * On click, copies the typed brand text into both handsetName and lastResponse on the application
 * singleton, then closes the brand selection screen.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class BrandConfirmClickListener implements View.OnClickListener {
   final Show_Brand_Select select;

   BrandConfirmClickListener(Show_Brand_Select brandSelect) {
      this.select = brandSelect;
   }

   @Override
   public final void onClick(View view) {
      MyApplication.getInstance().handsetName = this.select.brandInput.getText().toString();
      MyApplication.getInstance().lastResponse = this.select.brandInput.getText().toString();
      this.select.finish();
   }
}
