/*
 * Gives a RecyclerView a linear layout and binds it with a WalletListActionHandler in mode 2,
 * exposing the adapter that setup returns.
 */
package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.drake.brv.utils.linear

class TransactionListBinder(activity: BaseActivity2<*, *>, view: RecyclerView) {
    val adapter: BindingAdapter

    init {
        view.linear()
        adapter = view.setup(WalletListActionHandler(activity, 2))
    }
}
