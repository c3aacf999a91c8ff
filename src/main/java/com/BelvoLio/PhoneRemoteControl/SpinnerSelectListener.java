/*
 * Stores the selected spinner position in control.pressCount, which UserMessageListener puts into
 * the feedback it sends; clearing the selection leaves the stored value unchanged.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final MainControl control;

  SpinnerSelectListener(MainControl controlVal)
  {
    this.control = controlVal;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parentView, View view, int position, long id)
  {
    this.control.pressCount = position;
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parentView)
  {
  }
}
