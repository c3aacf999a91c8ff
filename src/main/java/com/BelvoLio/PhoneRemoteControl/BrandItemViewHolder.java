/*
 * Caches the three text views of one brand row, so the list adapter can reuse an inflated row
 * without looking them up again; the adapter keeps it as the row's tag.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.TextView;

final class BrandItemViewHolder
{
    final Show_Brand_Select select;
    TextView brandLetter;
    TextView brandName;
    TextView brandCode;

    public BrandItemViewHolder(Show_Brand_Select brandSelect, View view)
    {
            this.select = brandSelect;
            this.brandLetter = (TextView)view.findViewById(R.id.alpha_text);
            this.brandName = (TextView)view.findViewById(R.id.Brand_name1);
            this.brandCode = (TextView)view.findViewById(R.id.Brand_name2);
    }
}
