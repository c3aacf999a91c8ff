/*
 * Stores in commandIndex the key number at position i of the commandIndexes row for typeIndex
 * minus one, so typeIndex must be at least 1; typeIndex 2 with i 3 reads commandIndexes[1][3].
 */
package com.BelvoLio.PhoneRemoteControl;

import com.tasogo.widget.OnValueSelectedListener;

final class ButtonSelectListener implements OnValueSelectedListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    ButtonSelectListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onValueSelected(int i)
    {
        // 按当前品类取出第i项对应的按键序号
        search.commandIndex = search.commandIndexes[search.typeIndex - 1][i];
    }

}
