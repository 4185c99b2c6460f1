/*
 * Handles room-state emissions for the profile screen. Success and Error both hide the loading
 * indicator. Success with data also binds it through the member helper, and Loading changes
 * nothing.
 */
package com.belvivia.moss.home.conversation.profile

import app.contact2.MemberSelectionHelper
import com.belvivia.moss.home.model.ConversationRoomVo
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationRoomStateCollector(
    private val activity: ConversationProfileActivity,
    private val adapter: MemberSelectionHelper
) : FlowCollector<UiState<ConversationRoomVo>> {
    override suspend fun emit(value: UiState<ConversationRoomVo>) {
        if (value is UiState.Loading) {
        } else if (value is UiState.Success) {
            activity.dismissLoading()
            // A Success with null data only hides the loading indicator.
            value.data?.let { activity.bindConversationData(it, adapter) }
        } else if (value is UiState.Error) {
            activity.dismissLoading()
        }
    }
}
