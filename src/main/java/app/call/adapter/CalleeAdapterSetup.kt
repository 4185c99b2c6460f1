/*
 * Configures a BindingAdapter when passed to setup: it registers GroupMemberCall rows with one
 * layout, attaches a row binder, and sends taps on the item view to the call handler.
 */
package app.call.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.call.group.CallFragmentCallback
import com.belvivia.moss.call.model.GroupMemberCall
import orzs.faawt.ckj_20260322175801.R

class CalleeAdapterSetup(private val callHandler: CallFragmentCallback) :
    (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(
        adapter: BindingAdapter,
        recyclerView: RecyclerView
    ) {
        adapter.addType<GroupMemberCall>(R.layout.recycler_item_outgoing_group_callee)

        adapter.onBind(aws.smithy.kotlin.runtime.client.OnBindRowBinder(24))

        adapter.onClick(R.id.group_callee_item) {
            // GroupMemberCall is the only model type registered here, so the tapped row's model is
            // read as one.
            val call = getModel<GroupMemberCall>()
            callHandler(call)
        }
    }
}
