package app.contact

import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.contact.group.JoinRequestAdapterSetup
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import orzs.faawt.ckj_20260322175801.R

/**
 * The join-request list of a group: one multi-select row per applicant, filled by
 * [RecyclerBindDispatcher] 21. Tapping a row picks or unpicks the applicant; the picked ones are
 * listed in the screen's selected bar, whose rows [JoinRequestAdapterSetup] sets up.
 */
class JoinRequestController(activity: GroupJoinRequestActivity, recyclerView: RecyclerView) {
    val adapter: BindingAdapter = recyclerView.linear().setup {
        addType<JoinRequestData>(R.layout.recycler_item_multi_select_contact)
        onBind { RecyclerBindDispatcher(21)(this) }
        onClick(R.id.contact_item) {
            val request = getModel<JoinRequestData>()
            request.isSelected = !request.isSelected
            adapter.notifyItemChanged(layoutPosition)
            val selected = activity.adapter
            if (request.isSelected) {
                selected.addModels(listOf(request))
            } else {
                selected.u?.indexOf(request)?.takeIf { it >= 0 }?.let { index ->
                    (selected.u as MutableList<Any?>).removeAt(index)
                    selected.o(index)
                }
            }
        }
    }
}
