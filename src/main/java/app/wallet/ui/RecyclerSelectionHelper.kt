/*
 * Lays the RecyclerView out horizontally, sets it up with a callback given this helper, and keeps
 * the resulting adapter. Each later selectedIndex assignment stores the value and then calls g on
 * that adapter; the initial 0 does not.
 */
package app.wallet.ui

import androidx.emoji2.emojipicker.WalletListCallback
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * 记录列表选中下标，修改时刷新适配器
 */
class RecyclerSelectionHelper(recyclerView: RecyclerView) {
    val adapter: BindingAdapter = run {
        recyclerView.linear(RecyclerView.HORIZONTAL)
        recyclerView.setup(WalletListCallback(this, 11))
    }
    var selectedIndex: Int = 0
        set(value) {
            field = value
            adapter.g()
        }

}
