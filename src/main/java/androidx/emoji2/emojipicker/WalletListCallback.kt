package androidx.emoji2.emojipicker

import android.widget.TextView
import app.wallet.ui.ISecurityTipAction
import app.wallet.ui.RecyclerSelectionHelper
import com.belvivia.moss.wallet.settings.auth.AuthFragment
import com.drake.brv.BindingAdapter
import orzs.faawt.ckj_20260322175801.R

/**
 * Row click handlers of the wallet lists; [kind] picks the handler and [target] is what it acts on.
 */
class WalletListCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The PIN dots: one dot per digit, filled up to the selection's index.
        if (kind == 11) {
            val adapter = p1 as BindingAdapter
            adapter.addType<Int>(R.layout.recycler_item_pin_code_count)
            adapter.onBind {
                (itemView as TextView).text = if (modelPosition < (target as RecyclerSelectionHelper).selectedIndex) "\u25CF" else "\u25CB"
            }
            return Unit
        }
        val holder = p1 as BindingAdapter.BindingViewHolder
        when (kind) {
            // A chain row hands its model to the tip handler's callback, as asset rows do.
            12 -> (target as ISecurityTipAction).callback?.invoke(holder.getModel<Any>())
            // The agree button of the wallet authorisation page starts the authorisation.
            else -> (target as AuthFragment).viewModel.auth()
        }
        return Unit
    }
}
