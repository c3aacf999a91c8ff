/*
 * Click handler for the search button that calls openBrandSelect on the activity, whichever view
 * was clicked.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class SearchButtonClickListener implements android.view.View.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SearchButtonClickListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(View view)
    {
        // 回调函数，被系统自动调用，传入的参数为当前响应事件触发的控件对象
        search.openBrandSelect();
    }

}
