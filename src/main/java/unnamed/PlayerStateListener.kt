/*
 * ExoPlayer listener that only logs each playback state change with a fixed message and each
 * playback error with its exception.
 */
package unnamed

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.belvivia.moss.sdk.util.L

class PlayerStateListener(
    val player: ExoPlayer,
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        // Any other state value is ignored.
        when (state) {
            Player.STATE_IDLE -> L.i("CallApp Player is idle!")
            Player.STATE_BUFFERING -> L.i("CallApp Player is buffering!")
            // Reports isPlaying from the player passed in, which can be false while ready, for
            // example when playback is paused.
            Player.STATE_READY -> L.i("CallApp Player is ready! isPlaying: ${player.isPlaying}")
            Player.STATE_ENDED -> L.i("CallApp Player has ended!")
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        L.e(
            "CallApp onPlayerError() error: ${error.message}",
            error
        )
    }
}
