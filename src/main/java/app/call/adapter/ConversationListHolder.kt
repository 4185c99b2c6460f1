package app.call.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.e_2

class ConversationListHolder(rv: RecyclerView) {
    val adapter: BindingAdapter

    init {
        // Configures the RecyclerView before the adapter is created, so the setup callback acts on
        // a view that is already prepared.
        e_2.e(5, rv)
        adapter = e_2.g(
            rv,
            ConversationRecyclerSetup(0),
        )
    }
}
