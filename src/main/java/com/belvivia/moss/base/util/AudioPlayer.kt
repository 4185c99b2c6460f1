package com.belvivia.moss.base.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toHexString

/**
 * The one player of chat voice clips: starting a clip stops the one playing, whose stop callback
 * then runs.
 */
object AudioPlayer {
    private var player: MediaPlayer? = null
    private var onStop: (() -> Unit)? = null

    /** Plays the file at [path] from [seek] ms; [onComplete] runs at its end, [onStop] if it fails. */
    fun play(path: String, seek: Int?, onStop: () -> Unit, onComplete: () -> Unit) {
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        this.onStop = onStop
        try {
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(route()).build())
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener {
                clear(mediaPlayer)
                onComplete()
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                L.d("$what $extra")
                clear(mediaPlayer)
                onStop()
                true
            }
            mediaPlayer.prepare()
            if (seek != null && seek > 0) mediaPlayer.seekTo(seek)
            mediaPlayer.start()
        } catch (e: Exception) {
            L.e(e)
            clear(mediaPlayer)
            onStop()
        }
    }

    /** Stops the clip that is playing and gives its position in ms; 0 when nothing plays. */
    fun pauseAndGetPosition(): Int {
        val mediaPlayer = player ?: return 0
        val position = try {
            mediaPlayer.currentPosition
        } catch (e: Exception) {
            L.e(e)
            0
        }
        clear(mediaPlayer)
        return position
    }

    /** Stops and frees the player; the stopped clip's callback runs. */
    fun release() {
        val mediaPlayer = player ?: return
        val stop = onStop
        clear(mediaPlayer)
        stop?.invoke()
    }

    /** Name of the downloaded file of the voice clip at [url]: its last path segment, or a hash. */
    fun getAudioFileName(url: String): String {
        val segment = Uri.parse(url).lastPathSegment
        val unusable = segment.isNullOrEmpty() || segment == "." || segment == ".." ||
            segment.contains('/') || segment.contains('\\')
        return if (unusable) Sha256Utils.digest(url.toByteArray()).toHexString() else segment!!
    }

    /**
     * Sends voice to the speaker when the user chose it in the voice message menu (or there is no
     * user), else to the earpiece; gives the usage the clip plays with.
     */
    private fun route(): Int {
        val speaker = UserManager.getCurrentUser()?.audioPlayable != false
        audioManager().mode = if (speaker) AudioManager.MODE_NORMAL else AudioManager.MODE_IN_COMMUNICATION
        audioManager().isSpeakerphoneOn = speaker
        return if (speaker) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_VOICE_COMMUNICATION
    }

    private fun audioManager() = MossSdk.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun clear(mediaPlayer: MediaPlayer) {
        if (player === mediaPlayer) {
            player = null
            onStop = null
            if (!MossSdk.isInCall()) audioManager().mode = AudioManager.MODE_NORMAL
        }
        try {
            mediaPlayer.release()
        } catch (e: Exception) {
            L.e(e)
        }
    }
}

/** Stops the chat voice clip that is playing, if any. */
fun releaseAudio() = AudioPlayer.release()
