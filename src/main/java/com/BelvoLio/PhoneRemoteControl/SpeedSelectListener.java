/*
 * Stores a picked speed step: at index 1 each of the search loop's up to 120 waits takes 16 ms, at
 * most 1920 ms per candidate.
 */
package com.BelvoLio.PhoneRemoteControl;

import com.tasogo.widget.OnValueSelectedListener;

final class SpeedSelectListener implements OnValueSelectedListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SpeedSelectListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onValueSelected(int i)
    {
        // 速度下标i从0开始，每档增加8毫秒，转换成每步等待的毫秒数（8、16、24、…）
        search.speed = (8 * i) + 8;
        // The index, not the millisecond value, is saved, so reading it back needs the same
        // formula.
        search.settingsStore.putString("save_speed", String.valueOf(i));
    }

}
