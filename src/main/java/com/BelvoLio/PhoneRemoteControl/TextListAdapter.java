/*
 * Turns a list of strings into plain black 16 sp TextView rows, reusing recycled rows through a
 * holder kept in each view's tag.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of CustomerSpinner's list popup: one TextView per item, kept in a TextViewHolder.
 */
final class TextListAdapter extends BaseAdapter {
   private final Context context;
   /**
    * Untyped list: every element must be a CharSequence, because getView casts it.
    */
   private final ArrayList items;

   TextListAdapter(Context context, ArrayList items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextViewHolder holder;
      // A row is built only when there is no recycled view; the holder goes in its tag so later
      // reuse finds the TextView.
      if (convertView == null) {
         holder = new TextViewHolder(this);
         holder.textView = new TextView(this.context);
         holder.textView.setTextColor(Color.BLACK);
         holder.textView.setTextSize(16.0F);
         // 12 dp in pixels, truncated by the cast: density 1.5 gives 18.
         int padding = (int) (12 * this.context.getResources().getDisplayMetrics().density);
         holder.textView.setPadding(padding, padding, padding, padding);
         convertView = holder.textView;
         convertView.setTag(holder);
      } else {
         holder = (TextViewHolder) convertView.getTag();
      }
      // Text is set on every call, so a reused row never keeps an earlier item's text.
      holder.textView.setText((CharSequence) this.items.get(position));
      return convertView;
   }
}
