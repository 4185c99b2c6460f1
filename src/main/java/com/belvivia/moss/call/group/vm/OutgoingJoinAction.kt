/*
 * Joins the room at the call's room URL with the view model's call client and reports to onResult.
 * On a successful join it stores CommParams for the group in CallParamsHolder.
 */
package com.belvivia.moss.call.group.vm

import androidx.camera.core.processing.FragmentRequestResultListener
import androidx.compose.runtime.CallbackDispatcher
import app.call.manager.CallParamsHolder
import co.torvavel.model.CallJoinData
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import co.torvavel.model.RequestListenerWithData
import com.belvivia.moss.call.util.VideoSettingsHelper
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.util.L

internal class OutgoingJoinAction(
    private val call: CreateGroupCall,
    private val viewModel: OutgoingCallVM,
    private val onResult: (CreateGroupCall?) -> Any?,
    private val chatId: String,
) {
    operator fun invoke() {
        L.i(
            "CallApp GroupCall DailyLog OutgoingCallVM join start() dailyRoomUrl: ${call.dailyRoomUrl}"
        )

        viewModel.callClient.join(
            call.dailyRoomUrl,
            null,
            VideoSettingsHelper.createClientSettings(),
            RequestListenerWithData<CallJoinData> { data ->
                L.i("CallApp GroupCall DailyLog OutgoingCallVM join result $data")
                // A join error is reported as null through onResult; the success branch only
                // records the group's CommParams.
                if (data.error != null) {
                    onResult.invoke(null)
                }
                if (data.success != null) {
                    CallParamsHolder.commParams = CommParams(
                        UserManager.getCurrentUser()?.pubkey, chatId, call.roomId,
                        ConversationRoomType.PRIVATE_GROUP.value
                    )
                }
            }
        )

        // Runs right after the join is requested, without waiting for its result, so callers get
        // the call first and, on error, a null later.
        onResult.invoke(call)
    }
}
