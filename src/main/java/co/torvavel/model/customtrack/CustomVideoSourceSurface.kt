package co.torvavel.model.customtrack

import android.view.Surface
import co.torvavel.util.EglUtils
import co.torvavel.webrtc.CapturerObserver
import co.torvavel.webrtc.SurfaceTextureHelper
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Custom video source whose frames are drawn into a [Surface].
 *
 * A custom video source must be registered using addCustomVideoTrack()
 * before its surface can be used.
 */
class CustomVideoSourceSurface(
    private var width: Int,
    private var height: Int,
) : CustomVideoSource() {
    /**
     * The lifecycle runs Created, Active, Released; only Active holds a surface, so the getters
     * throw or return null otherwise.
     */
    private sealed interface State {
        object Created : State
        class Active(val surface: Surface) : State
        object Released : State
    }

    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    private val state = AtomicReference<State>(State.Created)

    internal override fun internalInit(trackId: UUID, observer: CapturerObserver) {
        val eglBase = EglUtils.eglBase
        val surfaceTextureHelper = SurfaceTextureHelper.create(trackId.toString(), eglBase.eglBaseContext)
        // Uses the size given at construction or by the latest setSize call.
        surfaceTextureHelper.setTextureSize(width, height)
        surfaceTextureHelper.startListening {
            observer.onFrameCaptured(it)
        }
        state.set(State.Active(Surface(surfaceTextureHelper.surfaceTexture)))
        this.surfaceTextureHelper = surfaceTextureHelper
    }

    /**
     * @return the surface to be used as a source of images.
     */
    val surface: Surface get() =
        when (val local = state.get()) {
            is State.Created ->
                throw RuntimeException("Video source must be registered using addCustomVideoTrack()")
            is State.Active -> local.surface
            is State.Released -> throw RuntimeException("This track has already been released")
        }

    /**
     * @return the surface to be used as a source of images, or null if not yet
     *    registered or already released.
     */
    fun getSurfaceOrNull(): Surface? =
        when (val local = state.get()) {
            is State.Created -> null
            is State.Active -> local.surface
            is State.Released -> null
        }

    /**
     * Set the size of the target surface.
     * @param width the width, in pixels.
     * @param height the height, in pixels.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // Before registration the helper is null; the stored size is applied when internalInit
        // creates it.
        surfaceTextureHelper?.setTextureSize(width, height)
    }

    internal override fun internalRelease() {
        // getAndSet makes release one-shot: only the call that sees Active releases the surface
        // and disposes the helper, while repeat calls or a release before init do nothing.
        val released = when (val local = state.getAndSet(State.Released)) {
            is State.Active -> {
                local.surface.release()
                true
            }
            else -> false
        }
        if (released) {
            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null
        }
    }
}
