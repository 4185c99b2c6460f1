package com.belvivia.moss.toolkit.camera.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import app.camera.animation.CaptureButtonHideListener
import app.camera.animation.CaptureButtonShowListener
import app.camera.animation.CaptureButtonUpdateListener

/**
 * Shutter button: a tap takes a photo; holding it shrinks the inner circle, grows the outer ring
 * and records a video while the ring fills up over [maxDuration]; letting go stops the recording,
 * or reports it as too short before [minDuration].
 */
class CaptureButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** What the button reports to the capture screen. */
    interface Listener {
        fun onSingleTap()
        fun onDown()
        fun onStartRecord()
        fun onEndRecord()
        fun onCancelled()
        fun onDurationTooShortError()
    }

    var listener: Listener? = null

    /** Longest recording in milliseconds; the ring is full then and the recording ends. */
    var maxDuration = 15_000L

    /** Shortest recording in milliseconds. */
    var minDuration = 1_000L

    var isRecording = false
    var isDurationTooShort = false

    /** Set when the finger left the button; a press animation ending after that starts nothing. */
    var isReleased = true

    /** Recorded part of [maxDuration], 0 to 1. */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** When the current press began. */
    var startTime = 0L

    var defaultInsideRadius = 0f
        private set
    var defaultOutsideRadius = 0f
        private set
    var insideRadius = 0f
    var outsideRadius = 0f

    /** Per-step change of the ring and circle while they animate (the step values run 0..100). */
    val outsideRadiusStep: Float get() = defaultOutsideRadius * 0.33f
    val insideRadiusStep: Float get() = defaultInsideRadius * 0.25f
    val insideRadiusShrinkRate = 0.1f

    private val longPressTimeout = 500L

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80FFFFFF.toInt() }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF3399FF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 6f * resources.displayMetrics.density
    }
    private val arcBounds = RectF()

    /** Fills the ring while recording; when it ends the recording is finished. */
    val recordAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        addUpdateListener { if (isRecording) progress = it.animatedValue as Float }
        addListener(CaptureButtonHideListener(this@CaptureButton))
    }

    val progressAnimator: ValueAnimator get() = recordAnimator

    /** Shrinks the inner circle on a long press; when it ends the recording starts. */
    val pressAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f).apply {
        duration = 200L
        addUpdateListener(CaptureButtonUpdateListener(this@CaptureButton, 0))
        addListener(CaptureButtonShowListener(this@CaptureButton))
    }

    /** Brings the inner circle back to its size. */
    val resetAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 0f).apply {
        duration = 200L
        addUpdateListener(CaptureButtonUpdateListener(this@CaptureButton, 3))
    }

    private val growAnimator: ValueAnimator = ValueAnimator.ofInt(0, 100).apply {
        duration = 200L
        addUpdateListener(CaptureButtonUpdateListener(this@CaptureButton, 2))
    }

    private val shrinkAnimator: ValueAnimator = ValueAnimator.ofInt(0, 100).apply {
        duration = 200L
        addUpdateListener(CaptureButtonUpdateListener(this@CaptureButton, 1))
    }

    /** Set once a long press asked for a recording, until it is finished or cancelled. */
    private var recordRequested = false

    private val startRecording = Runnable {
        if (isReleased) return@Runnable
        recordRequested = true
        isDurationTooShort = false
        pressAnimator.setFloatValues(insideRadius, defaultInsideRadius * 0.75f)
        pressAnimator.start()
        growAnimator.start()
        listener?.onStartRecord()
        recordAnimator.duration = maxDuration
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = minOf(w, h) / 2f
        defaultOutsideRadius = radius * 0.75f
        defaultInsideRadius = radius * 0.55f
        outsideRadius = defaultOutsideRadius
        insideRadius = defaultInsideRadius
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, outsideRadius, outerPaint)
        canvas.drawCircle(cx, cy, insideRadius, innerPaint)
        if (progress > 0f) {
            val inset = progressPaint.strokeWidth / 2
            arcBounds.set(cx - outsideRadius + inset, cy - outsideRadius + inset, cx + outsideRadius - inset, cy + outsideRadius - inset)
            canvas.drawArc(arcBounds, -90f, 360f * progress, false, progressPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isReleased = false
                startTime = System.currentTimeMillis()
                listener?.onDown()
                postDelayed(startRecording, longPressTimeout)
            }
            MotionEvent.ACTION_UP -> {
                isReleased = true
                removeCallbacks(startRecording)
                if (recordRequested) {
                    finishRecording()
                } else if (System.currentTimeMillis() - startTime < longPressTimeout) {
                    listener?.onSingleTap()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                isReleased = true
                removeCallbacks(startRecording)
                if (recordRequested) {
                    stopAnimations()
                    listener?.onCancelled()
                }
            }
        }
        return true
    }

    /** Ends the recording: too short ones are reported as such, the others as finished. */
    fun finishRecording() {
        val recorded = System.currentTimeMillis() - startTime - longPressTimeout
        stopAnimations()
        if (recorded < minDuration) {
            listener?.onDurationTooShortError()
        } else {
            listener?.onEndRecord()
        }
    }

    private fun stopAnimations() {
        recordRequested = false
        isRecording = false
        if (pressAnimator.isRunning) pressAnimator.cancel()
        if (recordAnimator.isRunning) recordAnimator.cancel()
        progress = 0f
        resetAnimator.setFloatValues(insideRadius, defaultInsideRadius)
        resetAnimator.start()
        shrinkAnimator.start()
    }
}
