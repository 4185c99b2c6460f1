/*
 * Builds the frame strip of a TimeLineView from its video. It measures the first frame to choose a
 * thumbnail width, grabs enough frames to cover viewWidth, and posts the sparse array to the view
 * on its thread, where it redraws. Nothing happens without a video or with a width of zero.
 */
package com.belvivia.moss.toolkit.videotrimmer.view

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.LongSparseArray
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.videotrimmer.utils.VideoTrimmerExecutors

/**
 * Fills the timeline of the given width with evenly spaced frames of its video, each as high as
 * the timeline, then hands them to the view on the main thread.
 */
class FrameLoadTask(private val view: TimeLineView, private val viewWidth: Int) : VideoTrimmerExecutors.GuardedTask() {

    override fun execute() {
        val uri = view.videoUri ?: return
        if (viewWidth <= 0) return
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(view.context, uri)
            // Duration metadata is in milliseconds while getFrameAtTime takes microseconds, hence
            // the factor of 1000. Missing metadata gives 0, so every frame then comes from the
            // start.
            val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L) * 1000
            val frameHeight = view.frameHeight
            val first = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return
            // Thumbnails keep the first frame's aspect ratio at the timeline height, and count
            // rounds up so the strip fills the view. For example, 1920x1080 video, height 90 and
            // width 1000 give frames 160 wide and (1000 + 159) / 160 = 7 of them.
            val frameWidth = (first.width.toFloat() * frameHeight / first.height).toInt().coerceAtLeast(1)
            val count = (viewWidth + frameWidth - 1) / frameWidth
            val step = if (count > 0) durationUs / count else 0L
            val frames = LongSparseArray<Bitmap>()
            for (i in 0 until count) {
                // A frame that can't be read is skipped, which leaves its index empty in the
                // sparse array.
                val frame = retriever.getFrameAtTime(i * step, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                frames.put(i.toLong(), Bitmap.createScaledBitmap(frame, frameWidth, frameHeight, false))
            }
            view.post {
                view.frames = frames
                view.invalidate()
            }
        } catch (e: Exception) {
            L.e(e)
        } finally {
            retriever.release()
        }
    }
}
