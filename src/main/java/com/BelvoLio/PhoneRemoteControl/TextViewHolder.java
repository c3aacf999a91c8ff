/*
 * Holds one list row's TextView for reuse by its owning TextListAdapter.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.widget.TextView;

final class TextViewHolder {
   public TextView textView;
   final TextListAdapter adapter;

   TextViewHolder(TextListAdapter owner) {
      this.adapter = owner;
   }
}
