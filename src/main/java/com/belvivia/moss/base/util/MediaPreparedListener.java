/*
 * Once a MediaPlayer is prepared, runs a stored VoicePlaybackAction, starts playback and, when a
 * positive seek position was supplied, jumps to that position. Failures at each step are logged
 * rather than thrown.
 */
package com.belvivia.moss.base.util;

import android.media.MediaPlayer;

import com.belvivia.moss.home.adapter.VoicePlaybackAction;
import com.belvivia.moss.sdk.util.L;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VoicePlaybackAction preparedCallback;
    public final MediaPlayer player;
    public final Integer seekPosition;

    public MediaPreparedListener(VoicePlaybackAction voicePlaybackAction, MediaPlayer mediaPlayer, Integer num) {
        this.preparedCallback = voicePlaybackAction;
        this.player = mediaPlayer;
        this.seekPosition = num;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VoicePlaybackAction voicePlaybackAction = this.preparedCallback;
        MediaPlayer player = this.player;
        L.d("audio start");
        try {
            voicePlaybackAction.invoke();
            // If the callback or start throws, the method returns at the catch and no seek is
            // attempted.
            player.start();
        } catch (Exception e) {
            L.e(e);
            return;
        }
        // A null, zero or negative position leaves playback at the beginning; a position of 1500
        // seeks to 1500 ms.
        Number number = this.seekPosition;
        if (number != null) {
            try {
                int intValue = number.intValue();
                if (intValue > 0) {
                    // The seek happens after start. The value 1 is MediaPlayer.SEEK_NEXT_SYNC, so
                    // playback resumes at the sync frame at or after the requested position.
                    player.seekTo(intValue, 1);
                }
            } catch (Exception e) {
                L.e(e);
            }
        }
    }
}
