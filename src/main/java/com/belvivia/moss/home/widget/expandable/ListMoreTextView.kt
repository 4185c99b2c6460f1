/*
 * Text view that shortens text running past showMaxLines lines to at most foldLines lines and ends
 * it with "..." plus a configurable label. The label is colored and, when enabled, clickable
 * through FoldToggleSpan. onMeasure lets the superclass measure the full text, picks the last
 * non-blank line within the fold, and asks buildFoldedText for the shortened text and the suffix.
 * It then replaces the text and sets a measured size of its own. buildFoldedText reads the layout
 * from that first measurement, so it must run after super.onMeasure.
 */
package com.belvivia.moss.home.widget.expandable

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.home.ResourceIds
import com.belvivia.moss.sdk.util.L
import orzs.faawt.ckj_20260322175801.R
import kotlin.math.ceil

class ListMoreTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, R.attr.MoreTextViewStyle) {

    /**
     * Upper bound on how many characters are cut from the end when the last kept line is too wide
     * for the suffix, so the width loop always ends.
     */
    private val maxTrimAttempts = 10

    private val moreText: String?
    private val showAllSpan: Boolean
    private val moreTextColor: Int
    /**
     * Folding happens only when this is true; it is read on each onMeasure pass.
     */
    var moreCanFold: Boolean
    /**
     * Line count that must be exceeded before folding: with 10, an 11-line text folds and a
     * 10-line text does not.
     */
    var showMaxLines: Int
    /**
     * Number of lines kept when folding; the search for the last kept line starts at index
     * foldLines - 1.
     */
    var foldLines: Int

    /**
     * Handed to each FoldToggleSpan as it is built, so set it before the fold is made; spans built
     * earlier keep the listener they were given.
     */
    private var allSpanClickListener: FoldToggleSpan.SpanClickListener? = null

    init {
        // The numeric indices below are positions in the MoreTextView styleable array and must
        // follow its declared order; each getter's second argument is the default used when the
        // attribute is unset.
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.MoreTextView, R.attr.MoreTextViewStyle, 0)
        moreCanFold = array.getBoolean(6, false)
        showMaxLines = array.getInt(3, 10)
        foldLines = array.getInt(2, 2)
        moreText = array.getString(0)
        moreTextColor = array.getColor(1, Color.BLACK)
        showAllSpan = array.getBoolean(5, true)
        // Releases the TypedArray; no attribute can be read from it after this.
        array.recycle()
        paint
    }

    fun setOnAllSpanClickListener(onAllSpanClickListener: FoldToggleSpan.SpanClickListener) {
        allSpanClickListener = onAllSpanClickListener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure, so lineCount and layout describe the full, unfolded text.
        if (moreCanFold && lineCount > showMaxLines) { // 超过最大行数才显示“查看全部”
            try {
                val spanLineCount = foldLines
                // 1. 截取显示最新的行文本
                var showLine = spanLineCount - 1
                while (showLine > 0) {
                    val lineText = safeSubSequence(
                        layout.getLineStart(showLine),
                        layout.getLineEnd(showLine),
                        text
                    ).toString()

                    if (lineText.isNotBlank()) {
                        break
                    }
                    showLine--
                }
                // "..." + moreText
                val dotMoreTextWidth = layout.paint.measureText("..." + moreText)

                val (newLayout, builder, dotMoreText) = buildFoldedText(layout, showLine, dotMoreTextWidth)

                builder.append(dotMoreText)
                // Replaces what is drawn, but the size set below comes from the layout measured
                // for the full text, not from a layout of the folded text.
                text = builder // 设置新的显示内容
                // 重新测量宽度
                var measuredWidth = ceil(this.measuredWidth + dotMoreTextWidth).toInt()
                // 当不是最长的情况下预留作为padding
                if (measuredWidth >= maxWidth - DisplayUnits.dpToPx(10)) {
                    // Adds the suffix width to the full-text width, rounded up, and snaps anything
                    // within 10dp of maxWidth to maxWidth: with maxWidth 600 and 10dp = 30px, a
                    // sum of 575 becomes 600 while 560 stays 560.
                    measuredWidth = maxWidth
                }

                // 添加padding
                var height = newLayout.getLineBottom(showLine)

                // Height is the bottom of the last kept line plus vertical padding plus the extra
                // font padding when includeFontPadding is on; top -30, ascent -26, descent 7 and
                // bottom 9 give 4 + 2 = 6px.
                val fontHeight = if (includeFontPadding) {
                    with(paint.fontMetricsInt) {
                        ascent - top + (bottom - descent)
                    }
                } else {
                    0
                }
                height += paddingTop + fontHeight + paddingBottom
                // Never smaller than the view's minimum height.
                height = Math.max(height, suggestedMinimumHeight)
                setMeasuredDimension(measuredWidth, height)

            } catch (e: Exception) {
                // On any failure the error is logged and the size from super.onMeasure stays; the
                // text stays unchanged only if the failure came before the assignment.
                L.e(e)
            }
        }
    }

    /**
     * Returns the layout it was given unchanged, the kept text, and the styled "..." plus label
     * suffix; the caller appends the suffix itself.
     */
    fun buildFoldedText(layout: Layout, lastLine: Int, dotMoreTextWidth: Float): Triple<Layout, SpannableStringBuilder, SpannableString> {
        val charSequence = safeSubSequence(0, layout.getLineEnd(lastLine), text)
        // Keeps everything through lastLine minus trailing newlines, so the dots follow the last
        // visible character instead of starting a new line.
        val trimEndIndex = charSequence.indexOfLast { it != '\n' } + 1
        val char = if (trimEndIndex > 0) charSequence.subSequence(0, trimEndIndex) else ""
        val trimLength = char.length
        // Reads lastLine again from the newline-trimmed copy, so a trailing newline adds nothing
        // to its width.
        val lineText = safeSubSequence(layout.getLineStart(lastLine), layout.getLineEnd(lastLine), char).toString()
        // 文字排满一行覆盖moreText区域
        val trimNewMoreText = if (layout.paint.measureText(lineText) + dotMoreTextWidth > maxWidth) {
            var i = 1
            while (layout.paint.measureText(safeSubSequence(trimLength - i, trimLength, char).toString()) < dotMoreTextWidth) { // 显示不全“...查看全部”，要多截掉一个字符
                i++
                if (i > maxTrimAttempts) { // 防止死循环，泪奔～～
                    break
                }
            }
            safeSubSequence(0, trimLength - i, char)
        } else {
            safeSubSequence(0, trimLength, char)
        }
        var trimmedText = trimNewMoreText.toString()
        if (trimmedText.isNotEmpty()) {
            // A character-based cut can split a surrogate pair. Stepping back whole code points,
            // up to 3, this keeps the longest prefix whose last char is not a high surrogate; text
            // that already ends cleanly is kept whole on the first pass, and if no step qualifies
            // the text stays as it was.
            val originalLength = trimmedText.codePointCount(0, trimmedText.length)
            val trimTarget = originalLength - 3
            if (trimTarget <= originalLength) {
                for (i in originalLength downTo trimTarget) {
                    val candidate = trimmedText.take(trimmedText.offsetByCodePoints(0, i))
                    if (!Character.isHighSurrogate(candidate.last())) {
                        trimmedText = candidate
                        break
                    }
                }
            }
        }
        val expectStringBuilder = SpannableStringBuilder(trimmedText)

        // 添加“...” + moreText
        val dotMoreText: SpannableString = SpannableString("..." + moreText)
        // 设置颜色
        dotMoreText.setSpan(ForegroundColorSpan(moreTextColor), 3, dotMoreText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // 设置点击事件
        if (showAllSpan) {
            // The span receives whatever listener is set at this moment.
            dotMoreText.setSpan(FoldToggleSpan(context, allSpanClickListener), 3, dotMoreText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return Triple(layout, expectStringBuilder, dotMoreText)
    }

    companion object {
        // Clamps both bounds to the text; null or empty text gives ""
        @JvmStatic
        fun safeSubSequence(start: Int, end: Int, text: CharSequence?): CharSequence {
            if (text.isNullOrEmpty()) {
                return ""
            }
            // With length 10, (-2, 50) gives the whole text, and (8, 3) gives an empty sequence
            // because end is raised to from.
            val from = start.coerceIn(0, text.length)
            return text.subSequence(from, end.coerceIn(from, text.length))
        }
    }
}
