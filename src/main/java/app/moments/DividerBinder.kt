package app.moments

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.adapter.ConversationRecyclerSetup
import com.drake.brv.d_2
import com.drake.brv.h_2
import com.drake.brv.utils.e_2
import orzs.faawt.ckj_20260322175801.R

class DividerBinder(view: RecyclerView) {
    val adapter: d_2

    init {
        e_2.f(view, false, 15)
        // The divider is attached before the adapter is set below; a missing drawable throws here,
        // and construction fails.
        view.addItemDecoration(
            h_2(view.context).apply {
                d = ContextCompat.getDrawable(a, R.drawable.bg_moments_interactive_divider)
                    ?: throw IllegalArgumentException("Drawable cannot be find")
            }
        )
        adapter = e_2.g(view, ConversationRecyclerSetup(2))
    }
}
