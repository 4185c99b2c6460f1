/*
 * Captures the device screen through a media projection and keeps the capture size matched to the
 * current window size. A DailyScreenCapturerAndroid does the capturing. When the projection
 * reports a content resize, or the orientation listener sees the configuration orientation change,
 * the window size is read again. If it differs from captureFormat, it is applied to the texture
 * helper and to the capturer's virtual display. initialize must run before startCapture,
 * stopCapture and dispose, because each of those dereferences surfaceTextureHelper with !!. After
 * start, a runnable on the helper's handler forces frames while the capturer delivers almost none,
 * and stopCapture tears down once on that same handler thread.
 */
package co.torvavel.util

import android.content.Context
import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import co.torvavel.internal.screen.DailyScreenCapturerAndroid
import co.torvavel.webrtc.CapturerObserver
import co.torvavel.webrtc.ScreenCapturerAndroid
import co.torvavel.webrtc.SurfaceTextureHelper

class ScreenVideoCapturer(
    private val appContext: Context,
    mediaProjectionPermissionResultData: Intent,
    private val onScreenCapturerEnded: () -> Unit,
) {

    private val tag = "ScreenVideoCapturer"
    private val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val captureFps = 30

    /**
     * The projection callback passes the end of the projection on to the caller through
     * onScreenCapturerEnded, and follows content resizes.
     */
    private val capturer = DailyScreenCapturerAndroid(mediaProjectionPermissionResultData, object: MediaProjection.Callback() {
        override fun onStop() {
            Log.i(tag, "Media projection stopped.")
            onScreenCapturerEnded.invoke()
        }

        override fun onCapturedContentResize(width: Int, height: Int) {
            Log.i(tag, "Media projection onCapturedContentResize ${width} x ${height}.")

            try {
                // The width and height passed in are only logged; the window size is used instead,
                // so the applied format always matches getWindowSize.
                val currentScreenDimensions = getWindowSize()
                val capturerCurrentFormat = captureFormat
                // Skips work when the size is already applied. For example, a resize that yields
                // 1080 x 2400 while captureFormat is already 1080 x 2400 returns here.
                if (capturerCurrentFormat != null &&
                    currentScreenDimensions.width == capturerCurrentFormat.width &&
                    currentScreenDimensions.height == capturerCurrentFormat.height) {
                    Log.i(tag, "Already applied the selected dimension!")
                    return
                }
                // captureFormat is updated before applying, so if applyCaptureFormat throws, the
                // new size is still recorded and a repeat of that size is skipped.
                captureFormat = currentScreenDimensions
                applyCaptureFormat(currentScreenDimensions)
            } catch (e: Exception) {
                Log.e(tag, "Failed when trying to change the capture format!")
            }
        }

        override fun onCapturedContentVisibilityChanged(isVisible: Boolean) {
            Log.i(tag, "Media projection onCapturedContentVisibilityChanged ${isVisible}.")
        }

    })

    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var orientation: Int = appContext.resources.configuration.orientation
    private var stopped: Boolean = false
    private var captureFormat: Size? = null

    /**
     * Reaches the virtualDisplay field of ScreenCapturerAndroid by reflection; a missing field
     * throws NoSuchFieldException, which the callers catch. The texture size is set first, then
     * the display is resized and pointed at a new Surface over the helper's SurfaceTexture.
     */
    private fun applyCaptureFormat(captureSize: Size) {
        Log.i(tag, "Changing the screen capture format.")
        val virtualDisplayField = ScreenCapturerAndroid::class.java.getDeclaredField("virtualDisplay")
        virtualDisplayField?.isAccessible = true
        // If the field holds no VirtualDisplay, for example before capture starts, the cast below
        // yields null and only the texture size changes.
        val virtualDisplay = virtualDisplayField?.get(capturer)

        Log.i(tag, "SetTextureSize ${captureSize.height} x ${captureSize.width}")
        surfaceTextureHelper?.setTextureSize(captureSize.width, captureSize.height)
        (virtualDisplay as? VirtualDisplay)?.let { vd ->
            vd.resize(captureSize.width, captureSize.height, 400)
            vd.setSurface(Surface(surfaceTextureHelper?.surfaceTexture))
        }
    }

    // Forces a frame whenever the capturer produced at most one new frame since the last run,
    // then reschedules itself.
    private val staticFrameInjectionRunnable = object: Runnable {
        // Captured-frame count seen on the previous run, used to measure progress between runs.
        private var lastCapturedFrames: Long = 0
        override fun run() {
            val currentCapturedFrames = capturer.numCapturedFrames
            // For example, counts of 40 then 41 differ by 1, so a frame is forced; 40 then 46
            // differ by 6, so nothing is forced.
            if (currentCapturedFrames - lastCapturedFrames <= 1) {
                surfaceTextureHelper?.forceFrame()
            }
            lastCapturedFrames = currentCapturedFrames
            // Reposts itself every 200 ms on the helper's handler until stopCapture removes it.
            surfaceTextureHelper
                ?.handler
                ?.postDelayed(this, 200)
        }

    }

    private val orientationListener =
        object : OrientationEventListener(appContext) {
            override fun onOrientationChanged(angle: Int) {
                // Compares the configuration orientation, not the angle, so angle changes within
                // one orientation return early.
                val newOrientation = appContext.resources.configuration.orientation
                if (orientation == newOrientation) {
                    return
                }

                orientation = newOrientation
                try {
                    val currentScreenDimensions = getWindowSize()
                    val capturerCurrentFormat = captureFormat
                    if (capturerCurrentFormat != null &&
                        currentScreenDimensions.width == capturerCurrentFormat.width &&
                        currentScreenDimensions.height == capturerCurrentFormat.height) {
                        Log.i(tag, "Already applied the selected dimension!")
                        return
                    }
                    captureFormat = currentScreenDimensions
                    applyCaptureFormat(currentScreenDimensions)
                } catch (e: Exception) {
                    Log.e(tag, "Failed when trying to change the capture format!")
                }
            }
        }

    /**
     * Enabled at construction when the device can detect orientation; only stopCapture disables
     * it.
     */
    init {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    @Suppress("DEPRECATION")
    private fun getWindowSize(): Size =
        if (Build.VERSION.SDK_INT < 30) {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)
            Size(metrics.widthPixels, metrics.heightPixels)
        } else {
            val width = windowManager.maximumWindowMetrics.bounds.width()
            val height = windowManager.maximumWindowMetrics.bounds.height()
            Log.i(tag, "Current window metrics ${width} x ${height}")
            Size(width, height)
        }

    fun dispose() {
        // Posting puts disposal behind any stopCapture block already queued on the same handler,
        // since posted blocks run in order.
        surfaceTextureHelper!!.handler.post {
            capturer.dispose()
        }
    }

    fun initialize(surfaceTextureHelper: SurfaceTextureHelper, capturerObserver: CapturerObserver) {
        // Stored first because startCapture, stopCapture, dispose and the frame runnable all read
        // it.
        this.surfaceTextureHelper = surfaceTextureHelper
        capturer.initialize(surfaceTextureHelper, appContext, capturerObserver)
    }

    fun startCapture() {
        val captureSize = getWindowSize()
        // Recorded so later resize and orientation checks compare against the starting size.
        captureFormat = captureSize
        capturer.startCapture(captureSize.width, captureSize.height, captureFps)
        // The first frame-injection check runs 200 ms after start.
        surfaceTextureHelper!!.handler.postDelayed(staticFrameInjectionRunnable, 200)
    }

    fun stopCapture() {
        val handler = surfaceTextureHelper!!.handler
        handler.post {
            // Guards against repeated stop calls, so only the first posted block tears down.
            if (stopped) {
                Log.i(tag, "ScreenVideoCapturer has already stopped")
                return@post
            }

            stopped = true
            // Runs on the handler that the runnable reposts to, so no injection run overlaps this
            // removal.
            handler.removeCallbacks(staticFrameInjectionRunnable)
            orientationListener.disable()
            capturer.stopCapture()
            Log.i(tag, "Stopping to inject new frames.")
        }
    }

}
