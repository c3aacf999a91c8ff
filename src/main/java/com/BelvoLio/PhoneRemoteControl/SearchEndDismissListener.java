/*
 * Ignore button of the end-of-search dialog; the stored "1" is what SearchHandler's message 4
 * tests, so the setting persists across searches.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class SearchEndDismissListener implements DialogInterface.OnClickListener
{
    final com.BelvoLio.PhoneRemoteControl.SearchHandler handler;

    SearchEndDismissListener(com.BelvoLio.PhoneRemoteControl.SearchHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        // 点击忽略后，搜索结束提示将不再显示
        handler.search.settingsStore.putString("control_search_end", "1");
    }

}
