/*
 * Shows call members in a horizontal list backed by a BindingAdapter whose row types and click
 * handling come from CalleeAdapterSetup. Both update methods copy the current model list, change
 * matching GroupMemberCall entries in place, then assign the copy back to adapter.models so the
 * adapter rebinds its rows.
 */
package app.call.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.group.CallFragmentCallback
import com.belvivia.moss.call.model.GroupMemberCall
import co.torvavel.model.CallState
import co.torvavel.model.Participant

class CalleeAdapterHolder(
    view: RecyclerView,
    callHandler: CallFragmentCallback
) {

    val adapter: BindingAdapter

    init {
        view.linear(RecyclerView.HORIZONTAL)

        adapter = view.setup(CalleeAdapterSetup(callHandler))
    }

    /**
     * The member with this pubkey takes the given call state and participant.
     */
    fun updateParticipants(pubkey: String, callState: CallState, participant: Participant) {
        // The copy holds the same model objects; when models is null, nothing is changed and
        // models is set back to null.
        val list = adapter.models?.toMutableList()
        list?.forEach { model ->
            if (model is GroupMemberCall && model.dto.pubkey == pubkey) {
                model.setCallState(callState)
                model.participant = participant
            }
        }
        adapter.models = list
    }

    fun updateMirror(mirror: Boolean) {
        val list = adapter.models?.toMutableList()
        list?.forEach model@{ model ->
            if (model !is GroupMemberCall) return@model
            // Only the current user's entry takes the requested flag; every other member is forced
            // to false, so at most one entry is mirrored.
            if (model.dto.pubkey == UserManager.getCurrentUser()?.pubkey) {
                model.setMirror(mirror)
            } else {
                model.setMirror(false)
            }
        }

        adapter.models = list
    }

}
