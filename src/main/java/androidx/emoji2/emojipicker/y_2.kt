package androidx.emoji2.emojipicker

import app.wallet.ui.ISecurityTipAction
import com.belvivia.moss.wallet.settings.auth.AuthFragment
import com.drake.brv.BindingAdapter

/**
 * Row click handlers of the wallet lists; [kind] picks the handler and [target] is what it acts on.
 */
class y_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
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
