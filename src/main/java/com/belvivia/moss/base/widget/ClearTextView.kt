/*
 * Text view whose end compound drawable acts as a clear button: a touch released over it empties
 * the text and calls clearListener, and the event still goes on to normal TextView handling.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.belvivia.moss.sdk.util.L

class ClearTextView(
        context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs)
{

    private var clearListener: ClearTextViewListener? = null


    fun setClearListener(clearListener: ClearTextViewListener?) {
        this.clearListener = clearListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        L.d("onTouchEvent: $event")
        if (event.action == MotionEvent.ACTION_UP) {
            compoundDrawablesRelative[2]?.let {
                // With width 200, paddingRight 10 and totalPaddingRight 50, x must fall strictly
                // between 150 and 190.
                if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                    setText("")
                    clearListener?.clear()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun interface ClearTextViewListener {
        fun clear()
    }
}
