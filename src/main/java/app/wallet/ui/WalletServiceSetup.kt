/*
 * Gives the wallet service screen's list a linear layout and an adapter built by
 * FinanceAdActionHandler, exposing that adapter after construction.
 */
package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.wallet.WalletServiceActivity

class WalletServiceSetup(
    activity: WalletServiceActivity,
    recycler: RecyclerView
) {
    val adapter: BindingAdapter

    init {
        recycler.linear()
        adapter = recycler.setup(FinanceAdActionHandler(activity, 0))
    }
}
