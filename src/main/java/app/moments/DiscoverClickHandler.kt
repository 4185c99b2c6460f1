/*
 * Handles taps in the discover list: kind 0 opens the moments square route, and any other kind
 * opens the office account page with the SDK base URL plus "/official-account/" as its url.
 */
package app.moments

import com.drake.brv.BindingAdapter
import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.impl.Router

class DiscoverClickHandler(
    val fragment: DiscoverFragment,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Unit = with(fragment) {when (kind) {
        0 -> {
            (p1 as BindingAdapter.BindingViewHolder).run {
                // requireActivity throws when the fragment is detached, and p1 must be a
                // BindingViewHolder or the cast throws first; p2 is never read.
                Router.with(requireActivity()).host("moments").path("/square").forward()
            }
        }

        else ->{
            (p1 as BindingAdapter.BindingViewHolder).run {
                Router.with(requireActivity()).host("office_account").path("/").putString("url", MossSdk.getBaseUrl() + "/official-account/").forward()
            }
        }
    }}
}
