package app.contact

import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.contact.group.JoinRequestAdapterSetup
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * The join-request list of a group: a vertical list whose rows are set up by
 * [JoinRequestAdapterSetup].
 */
class JoinRequestController(activity: GroupJoinRequestActivity, recyclerView: RecyclerView) {
    val adapter: BindingAdapter = recyclerView.linear().setup(JoinRequestAdapterSetup(activity, this, 0))
}
