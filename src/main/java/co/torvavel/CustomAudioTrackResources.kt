/*
 * Builds an audio track that is fed by a native custom audio source, and connects a
 * CustomAudioSource to it. Construction gets a native source handle from the shared context and
 * wraps it in an AudioSource. It then creates the track with the given id and attaches a
 * CustomAudioFrameSender that holds this object and the handle. release() undoes this under lock;
 * a null audioSource marks it as already done.
 */
package co.torvavel

import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.customtrack.CustomAudioSource
import co.torvavel.webrtc.AudioSource
import co.torvavel.webrtc.AudioTrack
import co.torvavel.webrtc.PeerConnectionFactory
import java.util.UUID

class CustomAudioTrackResources(
    id: UUID, private val customSource: CustomAudioSource) {

    internal var audioSource: AudioSource? = null
    internal val lock = Any()
    private val audioTrack: AudioTrack

    fun getAudioTrack(): AudioTrack {
        return audioTrack
    }

    init {
        val factory: PeerConnectionFactory = CallClientSharedContext.getPeerConnectionFactory()!!
        val customAudioNativeHandle: Long = CallClientSharedContext.createCustomAudioSource()
        // A zero handle means no native source exists, so construction fails before any consumer
        // is attached.
        if (customAudioNativeHandle != 0L) {
            audioSource = AudioSource(customAudioNativeHandle)
            audioTrack = factory.createAudioTrack(id.toString(), audioSource)
        } else {
            throw Exception("Native audio src pointer was null")
        }
        customSource.attachFrameConsumer(CustomAudioFrameSender(this, customAudioNativeHandle))
    }

    fun release() {
        synchronized(lock) {
            // Because of this check, a second release() does nothing.
            if (audioSource != null) {
                customSource.detachFrameConsumer()
                audioTrack.dispose()
                audioSource!!.dispose()
                audioSource = null
            }
        }
    }
}
