package com.belvivia.moss.home.conversation.vm

import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo2
import app.repo.conversationTeamItemFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.kv.PreferenceStore

/**
 * Shows each team item as it arrives and hides the team room as of the current server time.
 */
class TeamLoadJob(private val conversation: Conversation, private val viewModel: TeamVM) {
    suspend operator fun invoke() {
        val flow = ConversationRepository.instance.conversationTeamItemFlow(conversation.id ?: "").flowOn(Dispatchers.IO)
        FlowUtils.withErrorHandler(flow) { com.belvivia.moss.sdk.util.L.e(it) }.collect {
            it ?: return@collect
            val msg = listOf(it).toMutableList()
            viewModel.loadPage(msg, 10, null)
            ConversationRoomRepo2.setRoomHide(MossSdk.getServerTime(), viewModel.conversationId, true)

            // Ids that do not parse as Int throw here; a null id counts as 0, so it never beats
            // the stored value.
            if ((it.id?.toInt()
                    ?: 0) > PreferenceStore.getNormalKv().store.getInt("latest_team_message", 0)
            ) {
                // The highest shown id is stored so the show event fires once per new team
                // message, not on every reload.
                PreferenceStore.getNormalKv().store.putInt("latest_team_message", it.id?.toInt() ?: 0)
                EventTracker.trackEvent(
                    EventTracker.Event.LatestTeamMessageShow,
                    mapOf<String, String>(
                        "pubkey" to UserManager.getCurrentUser()?.pubkey.orEmpty(),
                        "message_id" to it.id.orEmpty()
                    )
                )
            }
        }
    }

}
