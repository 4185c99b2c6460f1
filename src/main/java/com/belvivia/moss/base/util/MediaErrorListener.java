/*
 * Handles a MediaPlayer error by running a stored VoicePlaybackAction and logging the what and
 * extra codes.
 */
package com.belvivia.moss.base.util;

import android.media.MediaPlayer;

import com.belvivia.moss.home.adapter.VoicePlaybackAction;
import com.belvivia.moss.sdk.util.L;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final VoicePlaybackAction errorCallback;

    public MediaErrorListener(VoicePlaybackAction voicePlaybackAction) {
        this.errorCallback = voicePlaybackAction;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.errorCallback.invoke();
        L.d(what + " " + extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
