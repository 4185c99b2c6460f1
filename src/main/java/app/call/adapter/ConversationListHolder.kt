/*
 * Puts the RecyclerView into a five-column grid, then builds its BindingAdapter through
 * ConversationRecyclerSetup(0), which registers the group member call rows.
 */
package app.call.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

class ConversationListHolder(rv: RecyclerView) {
    val adapter: BindingAdapter

    init {
        rv.grid(5)
        adapter = rv.setup(
            ConversationRecyclerSetup(0),
        )
    }
}
