/*
 * Long-press handler that always clears isPlayingFlag and, unless playState is already 0, returns
 * the screen to its start state: play icon, playState 0, recounted results and cleared progress.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.View;

final class ResetLongClickListener implements android.view.View.OnLongClickListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    ResetLongClickListener(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        search.isPlayingFlag = false;
        if (search.playState == 0)
        {
            // Returning true consumes the long press in both branches, so no ordinary click
            // follows it.
            return true;
        } else
        {
            search.startButton.setImageResource(R.drawable.s_paly);
            search.playState = 0;
            // The count is reset before sumCountView is set, so the view shows the new value.
            Show_Search.resetResultCount(search);
            search.sumCountView.setText(String.valueOf(search.resultCount));
            search.curCountView.setText("0");
            search.messageView.setText(search.getString(R.string.search_init_msg));
            return true;
        }
    }

}
