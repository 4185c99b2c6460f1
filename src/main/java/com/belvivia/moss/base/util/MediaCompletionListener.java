/*
 * When a MediaPlayer finishes playing, logs the event, runs the stored VoicePlaybackAction and
 * then releases the stored player, logging any exception instead of passing it on.
 */
package com.belvivia.moss.base.util;

import android.media.MediaPlayer;

import com.belvivia.moss.home.adapter.VoicePlaybackAction;
import com.belvivia.moss.sdk.util.L;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoicePlaybackAction completionCallback;
    public final MediaPlayer player;

    public MediaCompletionListener(VoicePlaybackAction voicePlaybackAction, MediaPlayer mediaPlayer) {
        this.completionCallback = voicePlaybackAction;
        this.player = mediaPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VoicePlaybackAction voicePlaybackAction = this.completionCallback;
        // The stored player is released, not the mediaPlayer argument; the two are the same object
        // only when this listener was registered on that player.
        MediaPlayer player = this.player;
        L.d("audio finish");
        try {
            // The callback runs before release, so it can still use the player; if it throws,
            // release is skipped.
            voicePlaybackAction.invoke();
            player.release();
        } catch (Exception e) {
            L.e(e);
        }
    }
}
