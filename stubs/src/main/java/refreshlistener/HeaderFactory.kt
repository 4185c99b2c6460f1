// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshlistener

import android.content.Context
import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Creates the header a refresh layout uses when its layout file has none. */
fun interface HeaderFactory {
    fun createHeader(context: Context, layout: SmartRefreshLayout): View
}
