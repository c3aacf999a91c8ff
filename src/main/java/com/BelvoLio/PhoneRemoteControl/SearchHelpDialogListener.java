/*
 * Confirm listener for the search-start help dialog; it stores "1" under control_search_start_help
 * whichever button index i is passed.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class SearchHelpDialogListener implements android.content.DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SearchHelpDialogListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        // 记录开始搜索的帮助提示已被确认
        search.settingsStore.putString("control_search_start_help", "1");
    }

}
