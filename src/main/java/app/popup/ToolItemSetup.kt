/*
 * Prepares a BindingAdapter for ToolItem rows. It registers the row layout and assigns adapter.g.
 * Clicks on the item_tool view pass the row's bound model, cast to ToolItem, to onItemClick.
 */
package app.popup

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.toolkit.text.model.ToolItem
import orzs.faawt.ckj_20260322175801.R
import unnamed.LambdaDispatcher

class ToolItemSetup(private val onItemClick:(ToolItem)->Unit):(BindingAdapter,RecyclerView)->Unit{
    override fun invoke(adapter:BindingAdapter,it:RecyclerView) {
        adapter.addType<ToolItem>(R.layout.recycler_item_tool_window)
        adapter.g = { LambdaDispatcher(2).invoke(this) }
        @Suppress("UNCHECKED_CAST")
        adapter.onClick(R.id.item_tool){ // 这个参数返回的代码块内的this是ViewHolder
            onItemClick(_data as ToolItem)
        }
    }

}
