package co.torvavel.util

import android.content.Context
import android.util.Log
import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.MediaTrackSink
import co.torvavel.webrtc.VideoTrack

/**
 * Acquires and releases the native video track, and serves as
 * a publisher/notifier for the listener associated to that track.
 */
internal class NativeTrackManager(
    private val appContext: Context,
    private val listener: Listener
) : MediaTrackSink, CallClientSharedContext.Client {

    public override var track: MediaStreamTrack? = null
        set(newTrack) {
            // Setting a track with the same id, including null over null, does nothing, so the
            // current native track is neither released nor acquired again.
            if (field?.id == newTrack?.id) return

            Log.i(
                "NativeTrackManager",
                "Setting video track to ${newTrack?.id}"
            )

            // Release the previous track, if there was one
            releaseNativeTrack()

            // Set the new one and acquire that one
            field = newTrack
            // While the renderer is inactive the new track is only stored; acquireNativeTrack must
            // be called later to hand it to the listener.
            if (listener.isRendererActive()) {
                acquireNativeTrack()
            }
        }
    private var nativeTrack: NativeTrack? = null

    companion object

    /**
     * Acquired native track: the pointer to the native object and
     * the WebRTC track wrapping it, which is passed to the listener.
     */
    private data class NativeTrack(
        // Pointer to the native video track
        val ptr: Long,
        // The actual WebRTC track data
        val webrtcTrack: VideoTrack,
    )

    /**
     * Precondition: no native track may be held, otherwise this throws. With a null track, or no
     * retained pointer for its id, nativeTrack stays null and the listener is not called.
     */
    fun acquireNativeTrack() {
        if (nativeTrack != null) {
            throw RuntimeException("Native track already exists")
        }
        track?.let { track ->
            Log.i("NativeTrackManager", "Acquiring native track for ${track.id}")

            // The shared context is joined before asking for the pointer; releaseNativeTrack
            // leaves it again.
            CallClientSharedContext.initCallClientSharedContext(
                this,
                appContext,
                false
            )
            nativeTrack = CallClientSharedContext.getRetainedTrackPointer(track.id)?.let { ptr ->
                Log.i("NativeTrackManager", "Acquired native track ${track.id} (ptr ${ptr.toULong()})")

                // Wrap the pointer in a WebRTC track and hand it to the listener.
                val webrtcTrack = VideoTrack(ptr)
                listener.onTrackAcquired(webrtcTrack)
                NativeTrack(ptr, webrtcTrack)
            }
        }
    }

    /**
     * Safe to call with nothing acquired: the listener is not called, but the shared context is
     * still released for this client.
     */
    fun releaseNativeTrack() {
        nativeTrack?.let { nativeTrack ->
            Log.i("NativeTrackManager", "Releasing native track ${nativeTrack.ptr.toULong()}")
            // The listener is told before the pointer is released, while its track can still be
            // used.
            listener.onTrackReleaseImminent(nativeTrack.webrtcTrack)
            CallClientSharedContext.releaseTrackPointer(nativeTrack.ptr)
        }
        nativeTrack = null
        CallClientSharedContext.releaseCallClientSharedContext(this)
    }

    /**
     * Native track listener.
     */
    interface Listener {
        /**
         * Returns whether the renderer is active. A new track is only
         * acquired right away while it is.
         */
        fun isRendererActive(): Boolean

        /**
         * Gets called when the track has been acquired successfully.
         */
        fun onTrackAcquired(track: VideoTrack)

        /**
         * Gets called when the track is about to be released, meaning that the
         * track handed to the listener will no longer be available.
         */
        fun onTrackReleaseImminent(track: VideoTrack)
    }
}
