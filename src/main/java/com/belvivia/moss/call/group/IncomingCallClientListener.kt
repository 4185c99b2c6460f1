/*
 * Listens to call client events for an incoming call fragment. An error is logged and reported
 * through the SDK's optional proxy handle. When a participant joins, the room id and any pubkeys
 * go back to the parent fragment manager as a fragment result, and this fragment is popped off the
 * back stack.
 */
package com.belvivia.moss.call.group

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import co.torvavel.CallClientListener
import co.torvavel.model.Participant
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.telecom.CallVibration
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class IncomingCallClientListener(
    val fragment: IncomingCallFragment,
    val extras: Ref.ObjectRef<Array<String>?>
) : CallClientListener {

    override fun onError(message: String) {
        super.onError(message)
        L.i("CallApp GroupCall onError() message: $message")

        val sdk = MossSdk.app
        MossSdk.proxyHandle?.also {
            // The pubkey is passed as an empty string when there is no current user.
            it.invoke(UserManager.getCurrentUser()?.pubkey ?: "", MossSdk.clientInfo(), message)
        }
    }

    override fun onParticipantJoined(participant: Participant) {
        super.onParticipantJoined(participant)
        L.i("CallApp GroupCall IncomingCallFragment onParticipantJoined participant.info.userName: ${participant.info.userName}")
        // The work runs in the fragment's lifecycle scope, so it is cancelled if that lifecycle
        // ends first.
        fragment.lifecycleScope.launch {
            try {
                fragment.parentFragmentManager.setFragmentResult("fragment_request_room_id_key", Bundle().apply {
                    putString("fragment_extra_room_id", fragment.dailyRoomId)
                    putString("fragment_extra_from", "IncomingCallFragment")
                    // The shared reference is read when the event arrives, not at construction,
                    // and the pubkeys key is written only when it holds an array.
                    extras.element?.let { putStringArray("fragment_extra_pubkeys", it) }
                })
                fragment.parentFragmentManager.popBackStack()
            } catch (e: Exception) {
                L.e(e)
            }
            // Vibration is released only when the joining participant's user name equals the
            // current user's pubkey.
            if (participant.info.userName == UserManager.getCurrentUser()?.pubkey) {
                CallVibration.release("onParticipantJoined() participant: $participant")
            }
        }
    }
}
