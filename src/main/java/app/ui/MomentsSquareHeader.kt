package app.ui

import app.refresh.b_2
import android.content.Context
import android.util.AttributeSet
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import wf.d_2
import wf.f_2

class MomentsSquareHeader(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : b_2(context, attrs, defStyleAttr),
    d_2 {

    /**
     * The adapter callback is posted to the adapter's view so it runs after the current layout
     * pass, and only when the host is a MomentsSquareActivity with an adapter.
     */
    override fun d(layout: f_2, height: Int, maxDragHeight: Int) {
        super.d(layout, height, maxDragHeight)
        val activity = context
        if (activity is MomentsSquareActivity) {
            val adapter = activity.adapter
            if (adapter != null) {
                adapter.view.post { adapter.onRefreshBegin() }
            }
        }
    }

    /**
     * Scrolls the activity to the top before the base class works out the finish result it
     * returns.
     */
    override fun g(layout: f_2, success: Boolean): Int {
        val activity = context
        if (activity is MomentsSquareActivity) {
            activity.scrollToTop()
        }
        return super.g(layout, success)
    }

    override fun k(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        super.k(isDragging, percent, offset, height, maxDragHeight)
        val activity = context
        // Refreshing begins only while the user is dragging past the full header height (percent
        // above 1).
        if (isDragging && percent > 1.0f && activity is MomentsSquareActivity) {
            val adapter = activity.adapter
            if (adapter != null) {
                adapter.view.post { adapter.onRefreshing() }
            }
        }

        // Once the header is fully collapsed, the list is brought back to the top.
        if (percent <= 0) {
            if (activity is MomentsSquareActivity) {
                activity.scrollToTop()
            }
        }
    }
}
