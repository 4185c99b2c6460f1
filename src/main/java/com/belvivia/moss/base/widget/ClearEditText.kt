/*
 * Text field that shows its end compound drawable as a clear button only while it has focus and
 * holds text. The field registers itself as both focus listener and text watcher, and both paths
 * call setClearIconVisible, which puts the saved drawable into the end slot or takes it out. A tap
 * released over that slot empties the text and notifies clearListener.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class ClearEditText(
        context: Context, attrs: AttributeSet?
) : AppCompatEditText(context, attrs), View.OnFocusChangeListener, TextWatcher {

    private var mClearDrawable: Drawable? = null
    private var hasFocus: Boolean = false
    private var clearListener: ClearEditTextListener? = null

    init {
        // Runs before any other hiding, so the end drawable declared in the layout is captured
        // into mClearDrawable first.
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    private fun setClearIconVisible(visible: Boolean) {
        // Only a non-null end slot overwrites the saved drawable, so hiding, which nulls the slot,
        // does not lose it.
        compoundDrawablesRelative[2]?.let {
            mClearDrawable = it
        }
        setCompoundDrawablesRelative(
                compoundDrawablesRelative[0],
                compoundDrawablesRelative[1],
                if (visible) mClearDrawable else null,
                compoundDrawablesRelative[3]
        )
    }

    fun setClearListener(clearListener: ClearEditTextListener?) {
        this.clearListener = clearListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            compoundDrawablesRelative[2]?.let {
                // The slot is null while hidden, so taps clear only when the icon shows. With
                // width 300, paddingRight 16 and totalPaddingRight 64, a tap is accepted when x is
                // strictly between 236 and 284.
                if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                    setText("")
                    clearListener?.clear()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            text?.let {
                setClearIconVisible(it.isNotEmpty())
            }
        } else {
            setClearIconVisible(false)
        }

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The setText("") from a clear tap also arrives here, which hides the icon again while the
        // field is focused.
        if (hasFocus)
            setClearIconVisible(s.isNotEmpty())

    }

    interface ClearEditTextListener {
        fun clear()
    }
}
