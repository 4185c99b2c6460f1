/*
 * Sits between a camera and a downstream CapturerObserver, running every captured frame through a
 * Banuba Player with a background blur or background image effect and handing the processed I420
 * frames on. Callers feed frames and capture start and stop signals into capturerObserver. Each
 * frame is copied into Banuba FrameData on the calling thread, then pushed into the StreamInput on
 * a private HandlerThread, and the FrameOutput callback wraps each result as a VideoFrame for
 * output. Start, stop, frame pushes and shutdown are all posted to that one handler, so they run
 * one at a time in posting order.
 */
package co.torvavel.internal.camera

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Size

import co.torvavel.model.DailyVideoProcessorConstraint
import co.torvavel.webrtc.CapturerObserver
import co.torvavel.webrtc.JavaI420Buffer
import co.torvavel.webrtc.VideoFrame

import com.banuba.sdk.effect_player.CameraOrientation
import com.banuba.sdk.frame.FramePixelBuffer
import com.banuba.sdk.frame.FramePixelBufferFormat
import com.banuba.sdk.input.StreamInput
import com.banuba.sdk.manager.BanubaSdkManager
import com.banuba.sdk.output.FrameOutput
import com.banuba.sdk.output.IOutput
import com.banuba.sdk.player.Player
import com.banuba.sdk.types.FrameData
import com.banuba.sdk.types.FullImageData

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Construction runs property initializers and init blocks in declaration order: thread start,
 * plugin check and SDK setup, then player, input, output and effect loading.
 */
internal class BanubaVideoProcessor(
    appContext: Context,
    mode: DailyVideoProcessorConstraint,
    banubaKey: String,
    private val output: CapturerObserver,
) : AutoCloseable {
    companion object {
        /**
         * The output parameter is not used; the frame goes to the processor's own observer.
         */
        private fun deliverFrame(
            processor: BanubaVideoProcessor,
            output: IOutput,
            buffer: FramePixelBuffer,
        ) {
            val i420Buffer =
                JavaI420Buffer.wrap(
                    buffer.width,
                    buffer.height,
                    buffer.getPlane(0),
                    buffer.getBytesPerRowOfPlane(0),
                    buffer.getPlane(1),
                    buffer.getBytesPerRowOfPlane(1),
                    buffer.getPlane(2),
                    buffer.getBytesPerRowOfPlane(2),
                    null,
                )

            // Rotation is 0 and the timestamp is the delivery time, not the captured frame's
            // timestamp; this reference is released once onFrameCaptured returns.
            VideoFrame(i420Buffer, 0, System.nanoTime()).also {
                processor.output.onFrameCaptured(it)
                it.release()
            }
        }

        /**
         * Pauses and closes the player before closing the frame output, then lets the handler
         * thread's looper quit once messages already due are handled.
         */
        private fun shutdown(processor: BanubaVideoProcessor) {
            processor.player.pause()
            processor.player.close()
            processor.frameOutput.close()
            processor.handlerThread.quitSafely()
        }

        /**
         * The downstream observer is told the result first, and the player starts playing even
         * when success is false.
         */
        private fun startCapture(
            processor: BanubaVideoProcessor,
            success: Boolean,
        ) {
            processor.output.onCapturerStarted(success)
            processor.player.play()
        }

        private fun stopCapture(processor: BanubaVideoProcessor) {
            processor.output.onCapturerStopped()
            processor.player.pause()
        }

        private fun pushFrame(
            processor: BanubaVideoProcessor,
            frameData: FrameData,
            frame: VideoFrame,
        ) {
            processor.streamInput.push(frameData, frame.timestampNs)
        }

        /**
         * Process-wide flag, read and set only under initLock, so BanubaSdkManager.initialize runs
         * once even when several processors are built at the same time.
         */
        private var sdkInitialized: Boolean = false
        private val initLock = Any()

        /**
         * Looks up a static method on the plugin class by reflection and requires it to return 1.
         * A missing class, a missing method, any other failure (including a non-Int result) and
         * any other version code each end in a RuntimeException.
         */
        fun checkPluginVersionCode() {
            val versionCode: Int
            try {
                versionCode =
                    Class
                        .forName("co.torvavel.client.videoprocessor.Internal_DailyVideoProcessorPlugin")
                        .getDeclaredMethod("internal_versionCode")
                        .invoke(null) as Int
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(
                    "Video processor plugin not loaded. " +
                        "Please see the documentation and add the " +
                        "necessary dependency",
                    e,
                )
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Incompatible video processor plugin version", e)
            } catch (e: Exception) {
                throw RuntimeException("Error initializing video processor plugin")
            }
            if (versionCode != 1) {
                throw RuntimeException("Incompatible video processor plugin version. Please check the documentation.")
            }
        }
    }

    private val handlerThread =
        HandlerThread("BanubaFilter").apply {
            start()
        }
    private val handler = Handler(handlerThread.looper)

    init {
        checkPluginVersionCode()
        synchronized(initLock) {
            if (!sdkInitialized) {
                BanubaSdkManager.initialize(appContext, banubaKey, arrayOf())
                sdkInitialized = true
            }
        }
    }

    /**
     * Declared after the SDK init block, so the Player is constructed only once
     * BanubaSdkManager.initialize has run.
     */
    private val player = Player()
    private val streamInput = StreamInput()

    init {
        player.use(streamInput)
    }

    private val frameOutput =
        FrameOutput { source, buffer -> deliverFrame(this, source, buffer) }.apply {
            // Asks for full-range BT.601 I420 output, the planar layout deliverFrame reads as
            // planes 0, 1 and 2.
            setFormat(FramePixelBufferFormat.I420_BT601_FULL)
        }

    init {
        player.use(frameOutput)
        // A null result from loadAsync throws NullPointerException out of the constructor. For
        // BackgroundBlur with strength 0.5 the script is Background.blur(0.5).
        player.loadAsync("effects/background")!!.also {
            it.evalJs(
                when (mode) {
                    is DailyVideoProcessorConstraint.BackgroundBlur -> "Background.blur(${mode.strength})"
                    is DailyVideoProcessorConstraint.BackgroundImage -> {
                        // Encoding the path as a JSON string yields a quoted, escaped literal, so
                        // /data/bg.png becomes Background.texture("/data/bg.png") and a quote
                        // inside a path cannot end the argument early.
                        val jsArg = Json.encodeToString(JsonElement.serializer(), JsonPrimitive(mode.path))
                        "Background.texture(" + jsArg + ")"
                    }
                },
                null,
            )
        }
    }

    val capturerObserver: CapturerObserver =
        object : CapturerObserver {
            override fun onCapturerStarted(success: Boolean) {
                handler.post { startCapture(this@BanubaVideoProcessor, success) }
            }

            override fun onCapturerStopped() {
                handler.post { stopCapture(this@BanubaVideoProcessor) }
            }

            override fun onFrameCaptured(frame: VideoFrame) {
                // Rotation in degrees maps to one of the four camera orientations.
                val orientation = CameraOrientation.values()[(frame.rotation / 90) % 4]
                // For a frame with rotation 270 the index is 270 / 90 % 4 = 3, the fourth
                // CameraOrientation value; a rotation of 360 wraps to index 0.
                val orientation1 = FullImageData.Orientation(orientation, false, 0)
                // A null toI420 result throws NullPointerException on the capturing thread.
                frame.buffer.toI420()!!.also { i420Buffer ->
                    val data =
                        try {
                            val fullImageData =
                                FullImageData(
                                    Size(i420Buffer.width, i420Buffer.height),
                                    i420Buffer.dataY,
                                    i420Buffer.dataU,
                                    i420Buffer.dataV,
                                    i420Buffer.strideY,
                                    i420Buffer.strideU,
                                    i420Buffer.strideV,
                                    1,
                                    1,
                                    1,
                                    orientation1,
                                )
                            FrameData.create()!!.apply {
                                addFullImg(fullImageData)
                            }
                        } finally {
                            // Released in finally so the converted buffer is freed even when
                            // building FullImageData or FrameData throws.
                            i420Buffer.release()
                        }

                    // Only the push moves to the handler thread; the conversion above stays on the
                    // caller's thread.
                    handler.post { pushFrame(this@BanubaVideoProcessor, data, frame) }
                }
            }
        }

    /**
     * Returns at once; shutdown runs later on the handler thread, after tasks posted before it.
     */
    override fun close() {
        handler.post { shutdown(this) }
    }
}
