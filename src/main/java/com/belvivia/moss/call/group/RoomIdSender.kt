/*
 * Reports a created group call's room id back through the Fragment Result API, under a fixed
 * request key, with the sender tagged as OutgoingCallFragment.
 */
package com.belvivia.moss.call.group

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.util.L

class RoomIdSender(
    private val fragment: OutgoingCallFragment,
    private val call: CreateGroupCall,
) {

    fun send() {
        try {
            val bundle = Bundle()
            bundle.putString("fragment_extra_room_id", call.roomId)
            bundle.putString("fragment_extra_from", "OutgoingCallFragment")
            fragment.setFragmentResult("fragment_request_room_id_key", bundle)
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
