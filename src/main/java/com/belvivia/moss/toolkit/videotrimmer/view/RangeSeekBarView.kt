/*
 * Draws a two-handle range selector over a video strip and turns handle positions into a start and
 * end time. Each handle keeps a pixel position between 0 and rangePx and a percentage progress.
 * onMeasure sets rangePx, places the handles at the two ends once, and recomputes the minimum
 * pixel gap; setVideoDuration and setMinDuration also recompute it. Drags in onTouchEvent move one
 * handle, keep the selection at least minDurationMs long and the handles at least minPixelDistance
 * apart, and report progress to the listeners. onDraw reads the same positions to draw the
 * duration label, the shadows, the frame lines and the handle bitmaps.
 */
package com.belvivia.moss.toolkit.videotrimmer.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.trimmer.listener.RangeSeekListener

import com.belvivia.moss.sdk.util.L

import java.util.Locale
import java.util.Vector

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import orzs.faawt.ckj_20260322175801.R

class RangeSeekBarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    // Always holds exactly two handles, built in init: the entry with index 0 is the left handle
    // and the entry with index 1 is the right one. Code throughout reads thumbs[0] and thumbs[1]
    // directly.
    lateinit var thumbs: List<Thumb>
    private var listeners: ArrayList<RangeSeekListener>? = null
    private var width: Int = 0
    // Travel range of a handle in pixels, equal to the measured width minus one handle width. It
    // stays 0 until the first onMeasure, so every pixel-to-time conversion and gap calculation
    // before then yields 0 or returns early.
    private var rangePx: Float = 0f
    // Smallest allowed pixel gap between the handles, enforced while dragging. Only
    // calculateMinPixelDistance sets it.
    private var minPixelDistance: Float = 0f
    private var hasDuration: Boolean = false
    // 拖动禁用标志
    private var dragDisabled: Boolean = false

    // Index of the handle being dragged, or -1 when the last ACTION_DOWN hit neither handle.
    private var activeThumb: Int = 0


    private var minDurationMs: Long = 2000L // 默认最小 2000ms
    // 当前视频的总时长（毫秒）
    private var videoDurationMs: Long = 30000L
    var minSafeDistanceDp: Float = 5f // 最小安全距离（dp）
        private set
    // Derived from minSafeDistanceDp times the screen density. It is one of the two inputs to
    // minPixelDistance.
    var minSafeDistancePx: Float = 0f
        private set
    private val linePaint: Paint
    private val shadowPaint = Paint()
    private val textPaint: Paint
    private val thumbWidth: Float
    private val thumbHeight: Float
    private val shadowHeight: Int
    private val textHeight: Float
    private val textPadding: Float
    private val maxProgress = 100f
    // Set in init so the first onMeasure places the handles at both ends; that onMeasure then
    // clears it.
    private var needsLayout = false

    init {

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 1f * resources.displayMetrics.density
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 12f * resources.displayMetrics.density
            textAlign = Paint.Align.LEFT
            isFakeBoldText = true
        }

        val res = resources
        val thumbs = Vector<Thumb>()
        // Builds the left and right handles from their own drawables. A handle whose bitmap fails
        // to decode gets width and height 0 and is not drawn.
        for (i in 0..1) {
            val th = Thumb()
            th.progress = 0F
            th.position = 0F
            th.index = i
            if (i == 0) {
                th.bitmap = BitmapFactory.decodeResource(res, R.drawable.seek_left_handle)
                th.bitmapWidth = if (th.bitmap != null) th.bitmap!!.width else 0
                th.bitmapHeight = if (th.bitmap != null) th.bitmap!!.height else 0
            } else {
                th.bitmap = BitmapFactory.decodeResource(res, R.drawable.seek_right_handle)
                th.bitmapWidth = if (th.bitmap != null) th.bitmap!!.width else 0
                th.bitmapHeight = if (th.bitmap != null) th.bitmap!!.height else 0
            }
            thumbs.add(th)
        }

        this.thumbs = thumbs
        // Handle size comes from the left bitmap only, and it is used for both handles in layout,
        // hit testing and drawing.
        thumbWidth = this.thumbs[0].bitmapWidth.toFloat()
        thumbHeight = this.thumbs[0].bitmapHeight.toFloat()
        shadowHeight = context.resources.getDimensionPixelOffset(R.dimen.frames_video_shadow)
        // Uses the default of 5 dp until setMinSafeDistance changes it.
        minSafeDistancePx = minSafeDistanceDp * resources.displayMetrics.density

        isFocusable = true
        isFocusableInTouchMode = true

        needsLayout = true

        val color = context.getColor(R.color.ps_color_black)
        shadowPaint.isAntiAlias = true
        shadowPaint.color = color
        shadowPaint.alpha = (0x99) // 约 60% 不透明
        val fm = textPaint.fontMetrics
        // The full text line height. It is used as the text baseline and, with textPadding, as the
        // top of the shadows, lines and handles.
        textHeight = fm.descent - fm.ascent
        // 文字与阴影区域之间的间距
        textPadding = 8f * resources.displayMetrics.density
    }


    // Changing the minimum duration affects both the drag-time check and the pixel gap, so the gap
    // is recomputed at once.
    fun setMinDuration(minMs: Long) {
        minDurationMs = minMs
        calculateMinPixelDistance()
    }


    fun setMinSafeDistance(distanceDp: Float) {
        minSafeDistanceDp = distanceDp
        minSafeDistancePx = distanceDp * resources.displayMetrics.density
        calculateMinPixelDistance()
    }

    /**
     * 计算约束后的最小拖动像素距离
     */
    private fun calculateMinPixelDistance() {
        // Without a duration or a measured width there is no scale, and minPixelDistance keeps its
        // previous value (0 before the first valid call).
        if (videoDurationMs <= 0 || rangePx <= 0) {
            // 如果视频时长无效或滑块范围无效，不设置最小距离
            return
        }

        // 计算最小毫秒对应的像素距离（滑块完整范围）
        val twoSecondsPixelDistance = (rangePx) * (minDurationMs.toFloat() / videoDurationMs.toFloat())

        // 合并最小安全距离限制，取两者中较大的那个
        val finalMinPixelDistance = max(twoSecondsPixelDistance, minSafeDistancePx)

        // 检查是否有解决方案
        if (minDurationMs < videoDurationMs) {
            // 存在解决方案，最小距离不超过滑块范围的一半
            minPixelDistance = minOf(finalMinPixelDistance, rangePx * 0.5f)
        } else {
            // 无解情况，使用完整的滑块范围
            minPixelDistance = rangePx
        }

        // 确保minPixelDistance不小于10像素
        minPixelDistance = max(minPixelDistance, 10f)

        // Example: rangePx 1000, minDurationMs 2000 and videoDurationMs 30000 give 66.7 px. A safe
        // distance of 5 dp at density 3 gives 15 px. The larger value, 66.7, is under half the
        // range (500), so minPixelDistance becomes 66.7. If minDurationMs is not shorter than the
        // video, the gap is the whole range.
        L.d("RangeSeekBarView calculateOptimizedMinPixelDistance: totalDurationMs=$videoDurationMs, twoSecondsPixelDistance=$twoSecondsPixelDistance, minSafeDistancePx=$minSafeDistancePx, finalMinPixelDistance=$minPixelDistance")
    }

    /**
     * 将像素位置转换为对应的时间值（毫秒）
     */
    private fun pixelToTime(pixelPosition: Float): Long {
        // Linear mapping from position to time. Example: position 250, rangePx 1000 and a duration
        // of 30000 ms give 7500 ms. Positions outside 0..rangePx are clamped first, and a zero
        // range gives 0.
        val adjustedPosition = (pixelPosition - 0f).coerceIn(0f, rangePx)
        val ratio = if (rangePx > 0) (adjustedPosition / rangePx) else 0f
        return (ratio * videoDurationMs).toLong().coerceIn(0, videoDurationMs)
    }

    // Sets the duration before the drag check and the gap calculation, because both read
    // videoDurationMs. The redraw shows the label, which onDraw skips until hasDuration is true.
    fun setVideoDuration(durationMs: Long) {
        L.d("setVideoDuration() durationMs: $durationMs")
        videoDurationMs = durationMs
        hasDuration = true
        // 检查是否应该禁用拖动（总时长<=2秒）
        checkIfShouldDisableDrag()
        calculateMinPixelDistance()
        invalidate()
    }

    /**
     * 检查是否应该禁用拖动
     * 当视频总时长<=2秒时，禁用滑块拖动
     */
    private fun checkIfShouldDisableDrag() {
        // 检查totalDurationMs（当前视频显示的总时长）是否<=2秒
        val displayedTotalSeconds = (videoDurationMs / 1000).toInt()
        // Integer seconds truncate: 2999 ms becomes 2 and disables dragging, while 3000 ms becomes
        // 3 and allows it.
        dragDisabled = displayedTotalSeconds <= 2
        L.d("RangeSeekBarView checkIfShouldDisableDrag: totalDurationMs=$videoDurationMs, displayedSeconds=$displayedTotalSeconds, isDragDisabled=$dragDisabled")
    }

    // Called on ACTION_UP. It calls onSeekCanceled on each listener, passing only the view.
    private fun notifyReleased(view: RangeSeekBarView, minProgress: Int, progressMin: Float) {
        listeners?.forEach { it.onSeekCanceled(view) }
    }

    private fun setThumbTime(pos: Int, progress: Long) {
        thumbs[pos].progress = progress.toFloat()
        if (pos < thumbs.size && thumbs.isNotEmpty()) {
            val th = thumbs[pos]
            // Maps a percentage to a pixel position and shifts it by a share of the handle width.
            // Example: progress 50, rangePx 1000 and thumbWidth 40 give 500, so the left handle
            // lands at 480 and the right one at 520. At 0 and 100 there is no shift.
            val pxx = th.progress * rangePx / 100
            th.position = if (pos == 0) {
                pxx - th.progress * thumbWidth / 100
            } else {
                pxx + (100 - th.progress) * thumbWidth / 100
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is the selected length, computed by the same pixelToTime used for dragging, so
        // it matches the limit checks.
        if (!hasDuration || thumbs.size < 2) {
            // 无时长或滑块没准备好时，不绘制文字
        } else {
            val l: Thumb = thumbs[0]
            val r: Thumb = thumbs[1]
            val startMs = pixelToTime(l.position)
            val endMs = pixelToTime(r.position)
            // Example: 75500 ms gives 75 s and shows as 01:15. Minutes wrap at 60, so hours do not
            // appear.
            val seconds = ((endMs - startMs) / 1000).toInt()
            val secs = seconds % 60
            val mins = (seconds / 60) % 60
            val text = String.format(Locale.getDefault(), "%02d:%02d", mins, secs)

            // Right-aligns the label to the outer edge of the right handle. It is then clamped so
            // the text never runs past the view width.
            val baseXRight = r.position - paddingRight + thumbWidth
            val textWidth = textPaint.measureText(text)
            val maxX = width - textWidth
            val drawX = min(baseXRight - textWidth, maxX)
            canvas.drawText(text, drawX, textHeight, textPaint)
        }


        // 绘制滑块两侧未选中区域的阴影 - 仅在有滑块时绘制
        if (thumbs.isNotEmpty()) {
            // Shadows, lines and handles share this top offset so they sit directly under the
            // label.
            val shadowTop = (textHeight + textPadding).toInt()

            thumbs.forEach { t ->
                if (t.index == 0) {
                    val left = t.position + paddingLeft
                    // Shades from two thirds of a handle width in from the left edge to the inner
                    // edge of the left handle. Nothing is drawn while that handle sits at or left
                    // of 0.
                    if (left > 0) {
                        canvas.drawRect(
                            Rect(
                                (2 * thumbWidth / 3).toInt(),
                                shadowTop,
                                (left + thumbWidth).toInt(),
                                shadowTop + shadowHeight
                            ),
                            shadowPaint
                        )
                    }
                } else {
                    val right = t.position - paddingRight
                    // Shades from the right handle's position to two thirds of a handle width
                    // before the right edge. Nothing is drawn once the handle reaches rangePx.
                    if (right < rangePx) {
                        canvas.drawRect(
                            Rect(
                                right.toInt(),
                                shadowTop,
                                (width - 2 * thumbWidth / 3).toInt(),
                                shadowTop + shadowHeight
                            ),
                            shadowPaint
                        )
                    }
                }
            }
        }

        // 绘制两个滑块之间的线条 - 仅在有滑块时绘制
        if (thumbs.size >= 2) {
            val lineTop = (textHeight + textPadding).toInt()
            // The top and bottom lines span from two thirds into the left handle to one third into
            // the right handle, and are skipped if those ends cross.
            val lineLeft = thumbs[0].position + paddingLeft + 2 * thumbWidth / 3
            val lineRight = thumbs[1].position - paddingRight + thumbWidth / 3
            if (lineRight > lineLeft) {
                // 上下两条线使用相同的 strokeWidth
                val strokeHalf = linePaint.strokeWidth / 2
                canvas.drawLine(
                    lineLeft,
                    lineTop + strokeHalf,
                    lineRight,
                    lineTop + strokeHalf,
                    linePaint
                )
                canvas.drawLine(
                    lineLeft,
                    lineTop + shadowHeight - strokeHalf,
                    lineRight,
                    lineTop + shadowHeight - strokeHalf,
                    linePaint
                )
            }
        }
        // 绘制滑块 - 仅在有滑块时绘制
        if (thumbs.isNotEmpty()) {
            // The left handle is offset by paddingLeft and the right one by -paddingRight,
            // matching the shadow and line offsets above.
            val topOfSeekbar = (textHeight + textPadding).toInt()
            thumbs.forEach { t ->
                if (t.index == 0) {
                    t.bitmap?.let { bmp ->
                        canvas.drawBitmap(bmp, t.position + paddingLeft, topOfSeekbar.toFloat(), null)
                    }
                } else {
                    t.bitmap?.let { bmp ->
                        canvas.drawBitmap(bmp, t.position - paddingRight, topOfSeekbar.toFloat(), null)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width comes from the spec plus padding. Height is reserved for the label, the padding
        // gap, the handle bitmap, the shadow and the vertical padding.
        width = resolveSizeAndState(paddingLeft + paddingRight + suggestedMinimumWidth, widthMeasureSpec, 1)
        val top = (textHeight + textPadding).toInt()
        val height = resolveSizeAndState(thumbHeight.toInt() + top + shadowHeight + paddingBottom + paddingTop, heightMeasureSpec, 1)
        setMeasuredDimension(width, height)
        // Must be set before calculateMinPixelDistance and before the first handle placement,
        // because both use it.
        rangePx = (width.toFloat() - thumbWidth)
        // 重新计算最小像素距离
        calculateMinPixelDistance()
        // Runs once: the left handle goes to progress 0 at position 0, the right handle to
        // progress 100 at rangePx, and listeners get onSeekStop.
        if (needsLayout) {
            thumbs.forEachIndexed { idx, t ->
                t.progress = idx * maxProgress
                t.position = idx * rangePx
            }
            val progress = thumbs[activeThumb].progress
            listeners?.forEach { it.onSeekStop(this) }
            this.needsLayout = false
        }
    }

    // Returning false while dragging is disabled, or when a touch misses both handles, leaves the
    // gesture for other views to handle.
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 如果拖动被禁用，不接受拖动事件
        if (dragDisabled) {
            L.d("RangeSeekBarView 拖动被禁用: 视频时长过短，显示时长<=2秒")
            return false
        }
        
        val x = ev.x

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the finger x on the hit handle so later moves are measured from it rather
                // than jumping the handle to the finger.
                this.activeThumb = getActiveThumb(x)
                if (this.activeThumb != -1) {
                    this.thumbs[activeThumb].touchX = x
                    listeners?.forEach { it.onSeekStart(this) }
                    return true
                } else {
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (this.activeThumb != -1) {
                    val leftT = thumbs[0]
                    val rightT = thumbs[1]
                    val t = thumbs[activeThumb]
                    // 增量移动而不是直接定位，实现"移动一步"的平滑效果
                    val deltaX = x - t.touchX
                    // Moves by the finger's change since the last accepted move, so the grab point
                    // inside the handle stays fixed.
                    val newPosition = t.position + deltaX

                    // 检查是否会导致视频时长过短（小于2秒+缓冲区）
                    val currentStartMs = pixelToTime(leftT.position)
                    val currentEndMs = pixelToTime(rightT.position)
                    val currentDurationMs = currentEndMs - currentStartMs

                    // 当选择时长小于2秒时，不允许再拖动滑块导致时长变短
                    // 如果当前时长已经非常接近2秒，且拖动可能导致时长进一步减小，则禁止此操作
                    if ((activeThumb == 0 && deltaX > 0f) || (activeThumb == 1 && deltaX < 0f)) {
                        // Blocks any shrinking move once the selection is within 100 ms of the
                        // minimum. Example: with a 2000 ms minimum, shrinking stops at 2100 ms or
                        // less, while widening is still allowed.
                        if (currentDurationMs <= minDurationMs + 100) { // 允许100ms的容错
                            // 当前时长已经非常接近2秒，且拖动是缩小方向，禁止此操作
                            L.d("RangeSeekBarView 拖动被阻止: 当前时长=${currentDurationMs}ms, 最小2秒, 方向=缩小")
                            return true
                        }
                    }

                    // calculate limits based on absolute pixel distance
                    var adjustedPosition = newPosition.coerceIn(0f, rangePx)

                    // 检查移动后的时长是否会小于2秒
                    val status = if (activeThumb == 0) adjustedPosition else leftT.position
                    // Works out the selection as it would be after the move, using the clamped new
                    // position for the active handle and the current position for the other.
                    val end = if (activeThumb == 0) rightT.position else adjustedPosition
                    val newStartMs = pixelToTime(status)
                    val newEndMs = pixelToTime(end)
                    val newDurationMs = newEndMs - newStartMs

                    // The whole move is rejected rather than shortened, and touchX is not updated,
                    // so the next move is measured from the older finger position.
                    if (newDurationMs < minDurationMs) {
                        // 时长会过短，禁止此操作
                        L.d("拖动被阻止: 拖动后时长=${newDurationMs}ms < 最小${minDurationMs}")
                        return true
                    }

                    when (activeThumb) {
                        0 -> {
                            // 左滑块，确保距离右滑块至少有最小像素距离
                            val maxAllowedPosition = rightT.position - minPixelDistance
                            // 检查是否会超出边界或违反最小距离约束
                            if (adjustedPosition > maxAllowedPosition) {
                                // The left handle may not come closer to the right handle than
                                // minPixelDistance. It can end up left of 0 if the right handle is
                                // near 0.
                                adjustedPosition = maxAllowedPosition
                            }
                        }

                        else -> {
                            // 右滑块，确保距离左滑块至少有最小像素距离
                            val minAllowedPosition = leftT.position + minPixelDistance
                            // 检查是否会超出边界或违反最小距离约束
                            if (adjustedPosition < minAllowedPosition) {
                                // The right handle is kept at least minPixelDistance right of the
                                // left one, which can take it past rangePx.
                                adjustedPosition = minAllowedPosition
                            }
                        }
                    }

                    // 只有当位置真的发生变化时才进行更新
                    if (adjustedPosition == t.position) {
                        // Skips listener calls and redraws when the clamps leave the handle where
                        // it was.
                        return true
                    }
                    t.position = adjustedPosition
                    // The reference x moves only on an accepted move.
                    t.touchX = x

                    // 更新对应的滑块位置
                    val thumb = thumbs[activeThumb]
                    thumb.position = adjustedPosition

                    // 计算当前滑块的进度百分比
                    if (activeThumb < thumbs.size && thumbs.isNotEmpty()) {
                        val th = thumbs[activeThumb]
                        // Converts position back to a percentage with a width correction. Example:
                        // left handle at 480, rangePx 1000 and thumbWidth 40 give 48 + 1.92 =
                        // 49.92, so it does not exactly reverse setThumbTime's 50.
                        var pxx = th.position * 100 / rangePx
                        pxx = if (activeThumb == 0) {
                            pxx + pxx * thumbWidth / 100F * 100 / rangePx
                        } else {
                            pxx - (100f - pxx) * thumbWidth / 100F * 100 / rangePx
                        }
                        th.progress = pxx
                        // 仅通知当前滑块
                        listeners?.forEach { it.onSeekMoved(this, activeThumb, pxx) }
                    }

                    // 强制更新View以确保滑块移动平滑
                    invalidate()
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release after a down that missed both handles, or a stray ACTION_UP, returns
                // false and notifies no one.
                if (this.activeThumb != -1) {
                    val th = thumbs[activeThumb]
                    notifyReleased(this, activeThumb, th.progress)
                    return true
                }
            }
        }
        return false
    }

    // Hit-tests x against each handle's span from position to position plus thumbWidth, without
    // padding. If the spans overlap, the later handle, the right one, wins. Returns the handle's
    // index field, or -1.
    private fun getActiveThumb(x: Float): Int {
        var pos = -1
        if (thumbs.isNotEmpty()) {
            thumbs.indices.forEach { i ->
                val minV = thumbs[i].position
                val maxV = minV + thumbWidth
                if (x >= minV && x <= maxV) {
                    pos = thumbs[i].index
                }
            }
        }
        return pos
    }

    // 计算当前选择的滑块像素距离
    fun getCurrentPixelDistance(): Float {
        if (thumbs.size >= 2) {
            // Raw gap between the handle positions, not counting the handle width.
            return abs(thumbs[1].position - thumbs[0].position)
        }
        return 0f
    }

    // 计算当前选择的视觉比例
    fun getCurrentVisualRatio(): Float {
        if (thumbs.size >= 2) {
            // The gap as a fraction of rangePx. Example: 250 px over 1000 gives 0.25. It returns 0
            // before measure.
            val pixelDistance = abs(thumbs[1].position - thumbs[0].position)
            val totalWidth = rangePx - 0f
            return if (totalWidth > 0) pixelDistance / totalWidth else 0f
        }
        return 0f
    }

    // 计算当前选择的时长(毫秒)
    fun getSelectedDuration(): Long {
        // Never reports less than minDurationMs, even when the handles map to a shorter span or
        // the view is unmeasured.
        if (thumbs.size >= 2) {
            val startMs = pixelToTime(thumbs[0].position)
            val endMs = pixelToTime(thumbs[1].position)
            val actualDuration = endMs - startMs
            // 确保时长不小于最小值
            return maxOf(actualDuration, minDurationMs)
        }
        return minDurationMs // 默认返回最小时长
    }


    fun addOnRangeSeekBarListener(listener: RangeSeekListener) {
        // The listener list is created on the first registration. Adding the same listener twice
        // makes it receive every event twice.
        val list = listeners ?: ArrayList<RangeSeekListener>().also { listeners = it }
        list.add(listener)
    }

    /** Places a handle at a percentage of the duration. */
    fun setThumbValue(pos: Int, value: Long) = setThumbTime(pos, value)

    /** Tells the listeners that a handle now stands at value (a percentage). */
    fun notifyThumbChanged(view: RangeSeekBarView, thumb: Int, value: Float) {
        // Only forwards the call to the listeners; it does not move either handle.
        listeners?.forEach { it.onSeekMoved(view, thumb, value) }
    }
}
