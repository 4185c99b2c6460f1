/*
 * Records each touch's x and y in the helper and returns false so the view still handles the
 * event.
 */
package com.belvivia.moss.toolkit.text.selecttext

import android.view.MotionEvent
import android.view.View

class SelectTextTouchListener(private val selector: SelectTextHelper) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        selector.touchX = event.x.toInt()
        selector.touchY = event.y.toInt()

        return false
    }
}
