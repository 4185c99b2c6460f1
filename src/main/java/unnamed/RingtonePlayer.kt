/*
 * Plays a looping incoming-call ringtone from a raw resource through ExoPlayer and tears it down
 * on request. start() refuses to run while a player is playing or being prepared, builds and
 * starts the player, then stops it automatically after a delay. terminatePlayback() stops and
 * releases the player and resets both flags. Both functions launch on MainScope, so the player
 * field and flags are changed on the main thread.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RingtonePlayer {
    /**
     * Null when nothing is set up; replaced by each start and set to null by terminatePlayback.
     */
    private var player: ExoPlayer? = null
    private var isPlaying = false
    private var isPreparing = false
    private val scope = MainScope()

    fun start(context: Context) {
        if (isPlaying || isPreparing) {
            L.i("CallApp start() skipped: isPlaying=$isPlaying, isPreparing=$isPreparing")
            return
        }

        // Set before launching, so a second start() made before the coroutine runs is skipped by
        // the guard above.
        isPreparing = true
        L.i("CallApp start() isPreparing")

        scope.launch {
            try {
                val resId = R.raw.ringtone_incoming
                // Builds an android.resource URI from the package name and resource id to load the
                // raw ringtone.
                val mediaUri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(context.packageName)
                    .path(resId.toString())
                    .build()

                val mediaItem = MediaItem.fromUri(mediaUri)
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(C.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SONIFICATION)
                    .build()

                // Passing false means ExoPlayer does not manage audio focus for the ringtone.
                player = ExoPlayer.Builder(context).setAudioAttributes(audioAttributes, false).build().apply {
                    setMediaItem(mediaItem)
                    // Repeats the single item, so the ringtone loops until it is stopped.
                    repeatMode = Player.REPEAT_MODE_ONE
                    addListener(PlayerStateListener(this))
                    prepare()
                    play()
                }
                // Captured so the delayed stop can tell whether this player is still the current
                // one.
                val startedPlayer = player
                isPlaying = true
                L.i("CallApp start() playback started")

                // Waits 600,000 ms, which is ten minutes, before the automatic stop.
                delay(600_000L)
                // The identity check stops only the player this call started; if playback was
                // ended or restarted meanwhile, nothing happens.
                if (player === startedPlayer) {
                    terminatePlayback("stop playback after 60 seconds")
                }
            } catch (e: Exception) {
                L.e(
                    "CallApp start() exception: ${e.message}",
                    e
                )
                terminatePlayback("exception in start()")
            } finally {
                // Runs only after the delay or a failure, so during playback isPreparing stays
                // true unless terminatePlayback resets it.
                isPreparing = false
            }
        }
    }

    /**
     * The work is launched on the main scope, so the player is released after this function
     * returns.
     */
    fun terminatePlayback(reason: String) {
        L.i("CallApp terminatePlayback() reason: $reason")
        scope.launch {
            try {
                L.i("CallApp terminatePlayback() release player $player")

                // The safe calls make this a no-op for the player when none exists, while the
                // flags are still reset.
                player?.stop()
                player?.release()
                player = null
                isPlaying = false
                // Resetting isPreparing lets start() run again even while an earlier start
                // coroutine is still waiting out its delay.
                isPreparing = false
                L.i("CallApp terminatePlayback() player released")
            } catch (e: Exception) {
                L.e(
                    "CallApp terminatePlayback() error: ${e.message}",
                    e
                )
            }
        }
    }
}
