package com.belvivia.moss.wallet.transfer

import android.view.MotionEvent
import android.view.View

/**
 * Lets a multi-line note field scroll its own text while it sits in a scrolling bottom sheet.
 */
class NoteInputTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            v.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        }
        return false
    }
}
