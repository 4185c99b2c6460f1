/*
 * Gives every RecyclerView item except the adapter's last one a 10px bottom offset; with no
 * adapter, every item gets it.
 */
package app.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 为 RecyclerView 列表项添加底部间距的装饰器
 *
 * 除最后一项外，每一项下方添加 10px 的底部间距；没有 Adapter 时所有项都添加
 */
class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            // 判断当前 View 是否为列表中的最后一项
            val position = parent.getChildAdapterPosition(view)
            // With five items, position 4 returns with no gap. A view that has no adapter position
            // yields -1, which matches only when itemCount is 0.
            if (position == itemCount - 1) {
                return
            }
        }
        outRect.bottom = 10
    }
}
