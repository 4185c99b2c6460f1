package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup

class TransactionListBinder(activity: BaseActivity2<*, *>, view: RecyclerView) {
    val adapter: BindingAdapter

    init {
        com.drake.brv.utils.e_2.f(view, false, 15)
        // The same handler class serves other lists, and the 2 selects its transaction-list
        // behaviour.
        adapter = view.setup(WalletListActionHandler(activity, 2))
    }
}
