/*
 * Converts camera frames into ML Kit InputImages, hands them to the subclass's detect and routes
 * the outcome to listeners that run through a main-thread executor. On success,
 * detectionSuccessListener records timings, clears the overlay's graphics, lets onSuccess add new
 * ones and requests a redraw. Failures go to EventResultCallback, and a completion listener
 * receives the frame itself. framesPerSecond is shared with a Timer thread that zeroes it every
 * second. Construction starts that timer, processImage runs once per frame, and stop ends
 * processing.
 */
package com.belvivia.moss.toolkit.qr.barcodescanner

import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image
import android.os.SystemClock
import androidx.camera.core.SettableImageProxy
import androidx.camera.core.impl.SwitchingCallback
import androidx.camera.core.streamsharing.EventResultCallback
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import java.nio.Buffer
import java.util.Timer

/**
 * Abstract base class for vision frame processors. Subclasses implement [detect] to run the
 * detector, [onSuccess] to handle the detection results and [onFailure] to handle errors.
 *
 * @param T The type of the detected feature.
 */
abstract class FrameProcessorBase<T>(activity: QRScanActivity) : BarcodeListener {
    /**
     * Set only by stop; processImage returns at once when it is true.
     */
    var isShutdown: Boolean = false
    var frameCount: Int = 0
    var totalDuration: Long = 0L
    var maxDuration: Long = 0L
    var totalDetectorDuration: Long = 0L
    var maxDetectorDuration: Long = 0L
    /**
     * Incremented per successful frame and zeroed each second by ProcessorStatsResetTask, so it
     * counts successes in the current one-second window.
     */
    var framesPerSecond: Int = 0
    val activityManager: ActivityManager = activity.getSystemService("activity") as ActivityManager
    val timer: Timer = Timer()
    /**
     * Success and failure listeners run on the main thread through this executor, whose shutdown
     * flag stop sets.
     */
    val executor: ShutdownAwareExecutor = ShutdownAwareExecutor(TaskExecutors.MAIN_THREAD)
    /**
     * Starts at Long.MAX_VALUE so the first minOf takes the first real value; e.g. a first
     * duration of 40 makes this 40.
     */
    var minDuration: Long = Long.MAX_VALUE
    var minDetectorDuration: Long = Long.MAX_VALUE

    init {
        // Resets the per-interval frame counter once a second.
        timer.scheduleAtFixedRate(ProcessorStatsResetTask(this), 0L, 1000L)
    }

    fun processImage(image: SettableImageProxy, graphicOverlay: GraphicOverlay) {
        // Taken before the shutdown check and image conversion, so the total duration includes
        // conversion time.
        val startTimeMs = SystemClock.elapsedRealtime()
        if (isShutdown) return
        graphicOverlay.context
        val mediaImage: Image = image.mImage.getImage()!!
        val portion = image.mImageInfo.getRotationDegrees()
        val start = SystemClock.elapsedRealtime()
        Preconditions.checkNotNull(mediaImage, "Please provide a valid image")
        // Any other format throws IllegalArgumentException before detection starts.
        Preconditions.checkArgument(
            mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888,
            "Only JPEG and YUV_420_888 are supported now"
        )
        val planes: Array<Image.Plane> = mediaImage.planes
        val length: Int
        val inputImage: InputImage
        // A JPEG frame is decoded to a Bitmap and rotated here, so the InputImage gets rotation 0;
        // e.g. at 90 degrees a 640x480 frame becomes 480x640.
        if (mediaImage.format == ImageFormat.JPEG) {
            length = mediaImage.planes[0].buffer.limit()
            Preconditions.checkArgument(mediaImage.format == ImageFormat.JPEG, "Only JPEG is supported now")
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            (buffer as Buffer).rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            val width = bitmap.width
            val height = bitmap.height
            val bitmapResult: Bitmap
            if (portion == 0) {
                bitmapResult = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            } else {
                val matrix = Matrix()
                matrix.postRotate(portion.toFloat())
                // Filtering is on (true) to smooth the rotated pixels.
                bitmapResult = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            }
            inputImage = InputImage.fromBitmap(bitmapResult, 0)
        } else {

            // Each plane is rewound so ML Kit reads it from the start.
            for (plane in planes) {
                if (plane.buffer != null) (plane.buffer as Buffer).rewind()
            }
            val width = mediaImage.width
            val height = mediaImage.height

            // Here the rotation is passed to ML Kit instead of being applied to the pixels.
            inputImage = InputImage.fromMediaImage(mediaImage, portion)
            // Plane 0 is scaled by 3/2 for the chroma planes of 4:2:0 data; e.g. a plane-0 limit
            // of 307200 gives 460800.
            length = mediaImage.planes[0].buffer.limit() * 3 / 2
        }

        zzmu.zza(
            zzms.zzb("vision-common"),
            mediaImage.format,
            5,
            start,
            mediaImage.height,
            mediaImage.width,
            length,
            portion
        )

        // detect returns a Task at once, so endTimeMs marks when detection was started, not when
        // it finished.
        val task = detect(inputImage)
        val endTimeMs = SystemClock.elapsedRealtime()
        task
            .addOnSuccessListener(
                executor,
                detectionSuccessListener(startTimeMs, endTimeMs, graphicOverlay)
            )
            .addOnFailureListener(
                executor,
                EventResultCallback(23, graphicOverlay, this)
            )
            .addOnCompleteListener(@Suppress("UNCHECKED_CAST") (SwitchingCallback(image, 19) as OnCompleteListener<T>))
    }

    /**
     * Counts the frame and its timings, then draws the results on a cleared overlay.
     */
    fun detectionSuccessListener(startTimeMs: Long, endTimeMs: Long, graphicOverlay: GraphicOverlay) =
        OnSuccessListener<T> { results ->
            val now = SystemClock.elapsedRealtime()
            // Example: start 1000, endTimeMs 1012 and now 1050 give a duration of 50 and a
            // detector duration of 12.
            val duration = now - startTimeMs
            val detectorDuration = endTimeMs - startTimeMs
            frameCount++
            framesPerSecond++
            totalDuration += duration
            totalDetectorDuration += detectorDuration
            maxDuration = maxOf(duration, maxDuration)
            minDuration = minOf(duration, minDuration)
            maxDetectorDuration = maxOf(detectorDuration, maxDetectorDuration)
            minDetectorDuration = minOf(detectorDuration, minDetectorDuration)
            // The old graphics are cleared under the overlay lock before onSuccess adds the new
            // frame's graphics.
            synchronized(graphicOverlay.lock) {
                graphicOverlay.graphics.clear()
            }
            onSuccess(results, graphicOverlay)
            // postInvalidate asks for a redraw after the new graphics are in place.
            graphicOverlay.postInvalidate()
        }

    /**
     * Must start the detector on the image and return a Task that completes with its results.
     */
    abstract fun detect(image: InputImage): Task<T>

    abstract fun onFailure(e: Exception)

    abstract fun onSuccess(result: T, graphicOverlay: GraphicOverlay)

    /**
     * Sets both shutdown flags first, then resets the statistics to their starting values.
     */
    open fun stop() {
        this.executor.shutdown.set(true)
        isShutdown = true

        // Resets the statistics and stops the timer.
        frameCount = 0
        totalDuration = 0L
        maxDuration = 0L
        minDuration = Long.MAX_VALUE
        totalDetectorDuration = 0L
        maxDetectorDuration = 0L
        minDetectorDuration = Long.MAX_VALUE
        // A cancelled java.util.Timer cannot schedule again, and only init schedules it, so a
        // stopped processor cannot be restarted.
        timer.cancel()
    }

    class FrameProcessorEmpty
}
