/*
 * Gives a RecyclerView a linear layout and a BRV adapter built from an AdapterCallbackDispatcher
 * bound to this binder and the fragment, and spaces out TextView text.
 */
package app.moments

import android.widget.TextView
import androidx.compose.runtime.AdapterCallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.d_2
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import java.io.IOException

class DiscoverListBinder(view: RecyclerView, fragment: DiscoverFragment) {
    init {
        view.linear()
    }

    /**
     * The init block above runs first, so linear() has already set the layout manager before setup
     * builds the adapter.
     */
    val adapter: d_2 = view.setup(AdapterCallbackDispatcher(4, this, fragment))

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun setSpacedText(view: TextView, text: String) {
            val textBuilder = StringBuilder("")
            var first = true

            // Three spaces go before each character except the first, so "abc" becomes "a   b
            // c"; empty text sets an empty string.
            text.forEach {
                if (!first) {
                    textBuilder.append("   ")
                }
                first = false
                textBuilder.append(it)
            }
            textBuilder.append("")
            view.setText(textBuilder.toString())
        }
    }
}
