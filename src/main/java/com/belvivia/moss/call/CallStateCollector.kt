/*
 * Reacts to the call view model's action states. Each Success state carries a Pair of a String key
 * and a payload, matched against the view model's finish key and incoming-room key. Loading and
 * other states are ignored.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

class CallStateCollector<T>(val activity: ConversationCallActivity, val actions: ArrayList<ConversationCallAction>) :
    FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        if (value !is UiState.Loading && value is UiState.Success<*>) {
            val data = value.data as Pair<*, *>
            val key = data.first as String
            if (key == activity.viewModel.finishAction) {
                // A finish key whose payload is not a CallCmd is ignored.
                if (data.second is CallCmd) {
                    activity.finishCall("action finish cmd: " + data.second)
                }
            } else if (key == activity.viewModel.incomingRoomUrlKey) {
                activity.roomUrl = data.second as String
                L.i("CallApp joining daily room " + activity.roomUrl)
                // Queued MIC and CAMERA actions are applied before joining, so the inputs start in
                // the requested state; other action types are skipped.
                for (action in actions) {
                    when (action.action) {
                        ActionType.MIC -> activity.viewModel.toggleMicInput(action.active)
                        ActionType.CAMERA -> {
                            L.i("CallApp toggleCamInput " + action.active)
                            activity.viewModel.toggleCamInput(action.active)
                        }
                        else -> {}
                    }
                }
                // The join result reaches ConversationCallActivity.onJoinRoomResult through
                // CallActionHandler's fallback branch.
                activity.viewModel.joinRoom(activity.roomUrl, CallActionHandler(activity, 6))
            }
        }
    }
}
