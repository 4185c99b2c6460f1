package com.belvivia.moss.toolkit.text.selecttext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import app.popup.TextPopupMenu

/**
 * Text selection on a TextView: a long press selects text, two draggable cursor handles change the
 * selection, and the popup menu acts on the selected text. A tap or a scroll ends the selection.
 */
class SelectTextHelper(builder: Builder) {

    /** Callbacks of a selection; every method has an empty default. */
    interface Listener {
        fun onClick(v: View?, originalContent: String?) {}
        fun onLongClick(v: View?) {}
        fun onTextSelected(content: String?) {}
        fun onDismiss() {}
        fun onReset() {}
    }

    /** The options of a helper, set before it is built. */
    class Builder(val view: View) {
        var selectedColor: Int = 0x663399FF
        var cursorSize: Int = 24
        var cursorColor: Int = 0xFF3399FF.toInt()
        var selectAll: Boolean = true
        var popupMenu: TextPopupMenu? = null
        var selectListener: Listener? = null
        var popupDelay: Int = 100
        var dismissOnScroll: Boolean = true
    }

    /** Start and end offset of the selection in the text. */
    class Offsets {
        var start: Int = 0
        var end: Int = 0
    }

    /** Shows or clears the highlight of the selected range. */
    inner class Handles {
        private var span: BackgroundColorSpan? = null

        fun show() {
            val text = textView.text as? Spannable ?: return
            span?.let { text.removeSpan(it) }
            if (offsets.start >= offsets.end) return
            val newSpan = BackgroundColorSpan(selectedColor)
            text.setSpan(newSpan, offsets.start, offsets.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span = newSpan
        }

        fun hide() {
            val text = textView.text as? Spannable ?: return
            span?.let { text.removeSpan(it) }
            span = null
        }
    }

    /** One draggable cursor handle, at the start or at the end of the selection. */
    inner class SelectTextPopup(val isStartHandle: Boolean) {
        private val handleView = HandleView(textView.context, this)

        @JvmField
        val popupWindow: PopupWindow = PopupWindow(handleView, cursorSize * 2, cursorSize * 2).apply {
            isClippingEnabled = false
        }

        /** Places the handle at x, y of the text layout. */
        fun showAt(x: Int, y: Int) {
            val location = IntArray(2)
            textView.getLocationInWindow(location)
            val left = location[0] + textView.paddingLeft + x - if (isStartHandle) cursorSize * 2 else 0
            val top = location[1] + textView.paddingTop + y
            if (popupWindow.isShowing) {
                popupWindow.update(left, top, -1, -1)
            } else {
                popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, left, top)
            }
        }

        /** Moves this end of the selection to the text under the raw screen point. */
        fun moveTo(rawX: Int, rawY: Int) {
            val location = IntArray(2)
            textView.getLocationOnScreen(location)
            val offset = offsetAt(rawX - location[0], rawY - location[1] - cursorSize)
            if (isStartHandle) {
                if (offset < offsets.end) offsets.start = offset
            } else {
                if (offset > offsets.start) offsets.end = offset
            }
            handles.show()
            showPopup(this)
            selectedText = textView.text.subSequence(offsets.start, offsets.end).toString()
            selectListener?.onTextSelected(selectedText)
        }
    }

    /** Draws a handle: a quarter-rounded drop pointing at the selection edge. */
    @SuppressLint("ViewConstructor")
    private inner class HandleView(context: Context, private val popup: SelectTextPopup) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = cursorColor }

        override fun onDraw(canvas: Canvas) {
            canvas.drawCircle(cursorSize.toFloat(), cursorSize.toFloat(), cursorSize.toFloat(), paint)
            if (popup.isStartHandle) {
                canvas.drawRect(cursorSize.toFloat(), 0f, cursorSize * 2f, cursorSize.toFloat(), paint)
            } else {
                canvas.drawRect(0f, 0f, cursorSize.toFloat(), cursorSize.toFloat(), paint)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> popup.moveTo(event.rawX.toInt(), event.rawY.toInt())
                MotionEvent.ACTION_UP -> popupMenu?.showIfNotEmpty()
            }
            return true
        }
    }

    @JvmField
    val view: TextView = builder.view as TextView

    val textView: TextView get() = view

    val hostView: View get() = view

    private val selectedColor = builder.selectedColor
    private val cursorSize = builder.cursorSize
    private val cursorColor = builder.cursorColor
    private val selectAll = builder.selectAll

    var popupMenu: TextPopupMenu? = builder.popupMenu

    var selectListener: Listener? = builder.selectListener

    @JvmField
    var popupDelay: Int = builder.popupDelay

    @JvmField
    var dismissOnScroll: Boolean = builder.dismissOnScroll

    val offsets = Offsets()

    /** The selected text, or null without a selection. */
    var selectedText: String? = null

    var touchX = 0
    var touchY = 0

    @JvmField
    var windowX = 0

    @JvmField
    var pendingUpdate = false

    @JvmField
    var destroyed = false

    @JvmField
    val handles = Handles()

    @JvmField
    var startPopup: SelectTextPopup? = null

    @JvmField
    var endPopup: SelectTextPopup? = null

    /** The popup the next layout pass places; cleared when the view is detached. */
    var popup: SelectTextPopup? = null

    var layoutListener: View.OnLayoutChangeListener? = null

    @JvmField
    val popupRunnable = SelectionPopupRunnable(this)

    val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener = SelectTextScrollListener(this)

    val preDrawListener: ViewTreeObserver.OnPreDrawListener = SelectTextPreDrawListener(this)

    val onScrollChangedListener get() = scrollChangedListener

    val onPreDrawListener get() = preDrawListener

    init {
        view.setText(view.text, TextView.BufferType.SPANNABLE)
        view.setOnTouchListener(SelectTextTouchListener(this))
        view.setOnClickListener(SelectTextClickListener(this))
        // A view that answers long presses already (a message list's row, which builds the menu for
        // the message it shows) keeps that; the helper answers them only where nothing else does.
        if (!view.isLongClickable) view.setOnLongClickListener {
            selectListener?.onLongClick(it)
            showSelection(touchX, touchY)
            true
        }
        view.addOnAttachStateChangeListener(SelectTextAttachListener(this))
        view.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        popupMenu?.let { SHARED_MAP[view] = it }
    }

    /** Text offset under the point x, y of the view. */
    private fun offsetAt(x: Int, y: Int): Int {
        val layout = textView.layout ?: return 0
        val line = layout.getLineForVertical(y - textView.paddingTop)
        return layout.getOffsetForHorizontal(line, (x - textView.paddingLeft).toFloat())
    }

    /**
     * Selects the whole text, or with selectAll off the character under x, y, then shows the
     * handles and the menu.
     */
    fun showSelection(x: Int, y: Int) {
        hideSelection()
        val length = textView.text.length
        if (length == 0) return
        if (selectAll) {
            offsets.start = 0
            offsets.end = length
        } else {
            val offset = offsetAt(x, y).coerceIn(0, length - 1)
            offsets.start = offset
            offsets.end = offset + 1
        }
        handles.show()
        startPopup = SelectTextPopup(true).also { showPopup(it) }
        endPopup = SelectTextPopup(false).also { showPopup(it) }
        selectedText = textView.text.subSequence(offsets.start, offsets.end).toString()
        selectListener?.onTextSelected(selectedText)
        popupMenu?.showIfNotEmpty()
    }

    /** Places the given handle once the view has been laid out. */
    fun showPopup(popup: SelectTextPopup) {
        this.popup = popup
        val listener = SelectionLayoutListener(this, popup)
        layoutListener = listener
        view.addOnLayoutChangeListener(listener)
        view.requestLayout()
    }

    /** Removes the highlight and both handles. */
    fun hideSelection() {
        handles.hide()
        startPopup?.popupWindow?.dismiss()
        endPopup?.popupWindow?.dismiss()
        startPopup = null
        endPopup = null
        selectedText = null
    }

    /** Ends the selection and closes the menu. */
    fun hide() {
        hideSelection()
        popupMenu?.dismiss()
    }

    /** Ends the selection and tells the listener. */
    fun reset() {
        hide()
        selectListener?.onReset()
    }

    /** Ends the selection for good: the helper stops reacting to the view. */
    fun dismiss() {
        reset()
        destroyed = true
        view.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        SHARED_MAP.remove(view)
        selectListener?.onDismiss()
    }

    companion object {
        /** The menu of each text view that has a live selection helper. */
        @JvmField
        val SHARED_MAP = HashMap<View, TextPopupMenu>()
    }
}
