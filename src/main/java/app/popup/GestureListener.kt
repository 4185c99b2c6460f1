/*
 * Gesture callbacks for the tool window's GestureDetector. Only onDown reacts: it returns true.
 * Every other callback either does nothing or returns false, so none of them consumes its event.
 */
package app.popup

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener(private val owner:ToolWindow) : GestureDetector.OnGestureListener{

    override fun onDown(e: MotionEvent): Boolean {
        e.x
        e.y
        // Returning true from onDown is what lets a GestureDetector go on to report later scroll,
        // fling and tap events of the same gesture.
        return true
    }



    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }
}
