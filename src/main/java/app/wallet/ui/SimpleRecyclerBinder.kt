/*
 * Gives a RecyclerView a linear layout, then sets it up with AdapterSetupLambda(16) and keeps the
 * resulting adapter.
 */
package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.home.adapter.AdapterSetupLambda
import com.drake.brv.utils.linear

class SimpleRecyclerBinder(view: RecyclerView) {
    val adapter: BindingAdapter

    init {
        view.linear()
        adapter = view.setup(AdapterSetupLambda(16))
    }
}
