/*
 * On a list item click, stores the typed brand text, not the clicked row's data, into handsetName
 * and lastResponse, then closes the brand selection screen.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.AdapterView;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
   final Show_Brand_Select select;

   BrandItemClickListener(Show_Brand_Select brandSelect) {
      this.select = brandSelect;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      MyApplication.getInstance().handsetName = this.select.brandInput.getText().toString();
      MyApplication.getInstance().lastResponse = this.select.brandInput.getText().toString();
      this.select.finish();
   }
}
