/*
 * Gives a RecyclerView a linear layout, a divider decoration drawn with
 * bg_moments_interactive_divider, and a BRV adapter from ConversationRecyclerSetup(2).
 */
package app.moments

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.call.adapter.ConversationRecyclerSetup
import com.drake.brv.d_2
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import orzs.faawt.ckj_20260322175801.R

class DividerBinder(view: RecyclerView) {
    val adapter: d_2

    init {
        view.linear()
        view.addItemDecoration(
            DefaultDecoration(view.context).apply {
                // ContextCompat.getDrawable returns null when the resource can't be loaded, and
                // the elvis turns that into an IllegalArgumentException before the adapter is set
                // up.
                setDrawable(ContextCompat.getDrawable(view.context, R.drawable.bg_moments_interactive_divider)
                    ?: throw IllegalArgumentException("Drawable cannot be find"))
            }
        )
        adapter = view.setup(ConversationRecyclerSetup(2))
    }
}
