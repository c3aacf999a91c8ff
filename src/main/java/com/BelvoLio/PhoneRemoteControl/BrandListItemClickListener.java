/*
 * On a brand row click, stores that row's brand name in handsetName and its code in lastResponse
 * on the application singleton, then closes the selection screen. The clicked position indexes
 * items directly.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.AdapterView;

import com.tasogo.comm.BrandInfo;

final class BrandListItemClickListener
   implements AdapterView.OnItemClickListener
{
    final Show_Brand_Select select;

       BrandListItemClickListener(Show_Brand_Select brandSelect)
       {
               this.select = brandSelect;
       }

       @Override
       public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
       {
               BrandInfo brand = (BrandInfo)this.select.items.get(position);
               MyApplication.getInstance().handsetName = brand.getName();
               MyApplication.getInstance().lastResponse = brand.getCode();
               this.select.finish();
       }
}
