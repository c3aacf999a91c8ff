/*
 * Toggles a text view between two string resources, using its tag as the state: tag "0" shows the
 * select-type message and sets "1", any other tag shows the help text and sets "0".
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;
import android.widget.TextView;

final class HelpToggleClickListener implements android.view.View.OnClickListener
{
    /**
     * The view needs a non-null tag before the first click, because getTag().equals throws on
     * null.
     */
    private final TextView textView;
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    HelpToggleClickListener(com.BelvoLio.PhoneRemoteControl.Show_Search search, TextView textView)
    {
        this.search = search;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view)
    {
        // 回调函数，被系统自动调用，传入的参数为当前响应事件触发的控件对象
        if (textView.getTag().equals("0"))
        {
            textView.setText(R.string.dialog_select_type_msg);
            textView.setTag("1");
            return;
        } else
        {
            textView.setText(R.string.dialog_select_type_help);
            textView.setTag("0");
            return;
        }
    }

}
