/*
 * Draws a horizontal strip of video frame bitmaps and starts their loading when its width changes.
 * onDraw reads frames keyed 0 to size minus 1 and places each bitmap right after the previous one,
 * starting at x 0. onSizeChanged builds a FrameLoadTask for the new width and hands it to the
 * shared background executor, either delayed by the task's timestamp or at once. The view's height
 * is fixed by a frame-height dimension plus padding.
 */
package com.belvivia.moss.toolkit.videotrimmer.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.View

import com.belvivia.moss.toolkit.videotrimmer.utils.VideoTrimmerExecutors

import java.util.concurrent.TimeUnit

import orzs.faawt.ckj_20260322175801.R

/**
 * This is a simple view which draws the thumbnails
 * of the sampled frames in a video side by side.
 */
class TimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs, 0) {

  /**
   * Set by setVideo; the view itself does not read it.
   */
  var videoUri: Uri? = null
  var frames: LongSparseArray<Bitmap>? = null
  val frameHeight: Int

  fun setVideo(data: Uri) {
    videoUri = data
  }

  init {
    frameHeight = this.context.resources.getDimensionPixelOffset(R.dimen.frames_video_height)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (frames != null) {
      canvas.save()
      var lastX = 0
      val totalFrameCount = frames?.size() ?: 0
      for (i in 0 until totalFrameCount) {

        // Looks frames up by key, not position, so the keys must run 0..size-1. A missing key
        // returns null and is skipped without leaving a gap.
        val bitmap = if(frames != null) frames!![i.toLong()] else null

        if (bitmap != null) {
          canvas.drawBitmap(bitmap, lastX.toFloat(), paddingTop.toFloat(), null)
          val width = bitmap.width
          // Frames are packed by their own width, so differing widths still touch edge to edge.
          // Any frames beyond the view width are drawn off-screen.
          lastX += width
        }
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = resolveSizeAndState(paddingLeft + paddingRight + suggestedMinimumWidth, widthMeasureSpec, 1)
    val height = resolveSizeAndState(frameHeight + paddingBottom + paddingTop, heightMeasureSpec, 1)
    setMeasuredDimension(width, height)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Height-only changes do not start a load. Each width change, including the first layout from
    // 0, starts a new task.
    if (w != oldw) {
      synchronized(VideoTrimmerExecutors) {
        val task = FrameLoadTask(this, w)
        val timestamp = task.timestamp
        val backgroundExecutor = VideoTrimmerExecutors.backgroundExecutor
        // A positive timestamp is used as a delay in milliseconds; otherwise the task is submitted
        // to run as soon as possible.
        if (timestamp > 0) {
          if (backgroundExecutor != null) {
            backgroundExecutor.schedule(task, timestamp, TimeUnit.MILLISECONDS)
          } else {
            throw IllegalArgumentException("The executor set does not support scheduling")
          }
        } else if (backgroundExecutor != null) {
          backgroundExecutor.submit(task)
        } else {
          backgroundExecutor!!.execute(task)
        }
      }
    }
  }
}
