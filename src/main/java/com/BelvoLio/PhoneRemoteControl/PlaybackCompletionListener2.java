/*
 * Completion callback for the media player: once a clip has finished it clears the activity's
 * isPlaying flag and stops the player.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.media.MediaPlayer;

final class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    PlaybackCompletionListener2(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        // 每个音频播放完成后都将自动调用一次本函数
        search.isPlaying = false;
        // A stopped player needs reset or prepare before it plays again; SearchHandler's message 2
        // calls reset first.
        mediaplayer.stop();
        Show_Search.logDebug("Test", "is_doing=false");
    }

}
