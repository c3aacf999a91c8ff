/*
 * Stand-in for the maker's SDK interface com.tasogo.widget.OnValueSelectedListener (not available),
 * written from its callers: WheelView reports the newly selected item index to it
 * (ButtonSelectListener, SpeedSelectListener).
 */
package com.tasogo.widget;

public interface OnValueSelectedListener {
    void onValueSelected(int index);
}
