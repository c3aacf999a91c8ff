/*
 * Closes the brand selection screen without writing anything to the shared application state.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class BrandCancelClickListener implements View.OnClickListener {
   final Show_Brand_Select select;

   BrandCancelClickListener(Show_Brand_Select brandSelect) {
      this.select = brandSelect;
   }

   @Override
   public final void onClick(View view) {
      this.select.finish();
   }
}
