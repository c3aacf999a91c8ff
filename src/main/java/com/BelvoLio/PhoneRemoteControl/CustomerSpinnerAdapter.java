/*
 * Feeds a CustomerSpinner's items list to its dropdown: getCount reports the list size, and
 * getView builds a new black, size-14 TextView for each position rather than reusing convertView.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class CustomerSpinnerAdapter extends BaseAdapter
{
  final CustomerSpinner spinner;

  CustomerSpinnerAdapter(CustomerSpinner customerSpinner)
  {
    spinner = customerSpinner;
  }

  @Override
  public final int getCount()
  {
    return spinner.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns null for every position, so callers must read entries from spinner.items directly.
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    TextView textView = new TextView(spinner.getContext());
    // Each list element must be a CharSequence, or this cast throws ClassCastException.
    textView.setText((CharSequence)spinner.items.get(position));
    textView.setTextColor(Color.BLACK);
    textView.setTextSize(14.0F);
    return textView;
  }
}
