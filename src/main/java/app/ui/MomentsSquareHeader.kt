/*
 * Pull-to-refresh header that forwards refresh events to the adapter of its hosting
 * MomentsSquareActivity and scrolls that activity back to the top. Dragging past full header
 * height posts onRefreshing, releasing posts onRefreshBegin, and finishing or collapsing to zero
 * calls scrollToTop. Each hook also delegates to the superclass and acts on the activity only when
 * the view's context is that activity.
 */
package app.ui

import app.refresh.RefreshComponent
import android.content.Context
import android.util.AttributeSet
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import refreshapi.HeaderPart
import refreshapi.RefreshHost

class MomentsSquareHeader(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RefreshComponent(context, attrs, defStyleAttr),
    HeaderPart {

    override fun onReleased(layout: RefreshHost, height: Int, maxDragHeight: Int) {
        super.onReleased(layout, height, maxDragHeight)
        val activity = context
        if (activity is MomentsSquareActivity) {
            val adapter = activity.adapter
            if (adapter != null) {
                // Posting defers the adapter call to the adapter view's message queue, so it runs
                // after the current release callback returns.
                adapter.view.post { adapter.onRefreshBegin() }
            }
        }
    }

    override fun onFinish(layout: RefreshHost, success: Boolean): Int {
        val activity = context
        if (activity is MomentsSquareActivity) {
            activity.scrollToTop()
        }
        // The superclass result is returned unchanged; scrolling to top happens before the
        // superclass finishes.
        return super.onFinish(layout, success)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        val activity = context
        // percent above 1.0 means the drag has gone beyond the header height, for example 1.2 at
        // 120 percent; this fires on every move event past that point, so onRefreshing may be
        // posted many times during one drag.
        if (isDragging && percent > 1.0f && activity is MomentsSquareActivity) {
            val adapter = activity.adapter
            if (adapter != null) {
                adapter.view.post { adapter.onRefreshing() }
            }
        }

        // percent of 0 or below means the header has fully collapsed.
        if (percent <= 0) {
            if (activity is MomentsSquareActivity) {
                activity.scrollToTop()
            }
        }
    }
}
