/*
 * Gives every grid cell a 6 dp top gap and 1 dp gaps on both sides. In a row holding fewer items
 * than there are columns, the left offset is replaced so that the items shift right.
 */
package app.call.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.DisplayUnits

class GridSpacingItemDecoration(
    val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    private val itemWidth = DisplayUnits.dpToPx(40)
    private val topSpacing = DisplayUnits.dpToPx(6)
    private val spacing = DisplayUnits.dpToPx(1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val columns = layoutManager.spanCount

        val position = parent.getChildAdapterPosition(view)

        outRect.top = topSpacing

        val row = position / columns
        val countInRow = if ((row + 1) * columns <= spanCount) {
            columns
        } else {
            spanCount - row * columns
        }

        // compute the column index in the current row
        val column = position % columns

        outRect.left = spacing
        outRect.right = spacing

        if (countInRow < columns) {
            val customSpacing = spacing * 2
            // Assuming density 1, with 4 columns and 2 items in the row this is 2 * (40 + 2) / 2 =
            // 42 px. Column 0 therefore gets a left offset of 42 and column 1 gets 44, while the
            // right offset stays 1.
            val newLeft = (columns - countInRow) * (itemWidth + customSpacing) / 2
            outRect.left = newLeft + column * customSpacing
        }

    }
}
