package app.wallet.ui

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.home.adapter.AdapterSetupLambda

class SimpleRecyclerBinder(view: RecyclerView) {
    val adapter: BindingAdapter

    init {
        com.drake.brv.utils.e_2.f(view, false, 15)
        // The adapter is built after the call above, the same order the other binders use.
        adapter = view.setup(AdapterSetupLambda(16))
    }
}
