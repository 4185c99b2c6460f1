/*
 * Offsets grid cells horizontally so items spread across availableWidth, and adds topSpacing above
 * every row after the first. The constructor's spanCount is compared against item positions, while
 * the layout manager's spanCount gives the column count.
 */
package app.call.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.util.DisplayUnits

class GridCenteredItemDecoration(
    val centerSingleItem: Boolean,
    var spanCount: Int,
    val availableWidth: Int,
    val itemWidth: Int,
    val topSpacing: Int,
) : RecyclerView.ItemDecoration() {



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

        // The first row, positions 0 to columns-1, gets no top offset.
        if (position >= columns) {
            outRect.top = topSpacing
        }

        val row = position / columns
        // With 3 columns and spanCount 5, row 0 holds 3 items (3 <= 5) and row 1 holds 5 - 3 = 2.
        val countInRow = if ((row + 1) * columns <= spanCount) {
            columns
        } else {
            spanCount - row * columns
        }

        if (countInRow == columns) {
            // fill out entire width only if spanCount == columnCount
            val spaceWidth = availableWidth - (itemWidth * countInRow)
            val spacing = spaceWidth / (countInRow * 2)
            outRect.left = spacing
        } else {
            // With 300 px of width and two 60 px items, each left gap is 180 / 3 = 60 px, and a
            // further 12 dp is added below.
            val spacing = (availableWidth - (itemWidth * countInRow)) / (countInRow + 1)
            outRect.left = spacing
            if (countInRow == 1) {
                if (centerSingleItem) {
                    // shift a single item to the left
                    val shift = DisplayUnits.dpToPx(18)
                    outRect.left = spacing - shift
                }
            } else {
                val shift = DisplayUnits.dpToPx(12)
                outRect.left = spacing + shift
            }
        }
    }
}
