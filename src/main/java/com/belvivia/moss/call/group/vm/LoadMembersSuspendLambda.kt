/*
 * Queries the chat's member list as a flow and collects it with a MemberFilterCollector, which
 * posts the filtered members on the view model's event channel. If the query raises a database
 * error, the catchDBException handler posts a not-found error on that channel.
 */
package com.belvivia.moss.call.group.vm

import com.belvivia.moss.base.util.catchDBException
import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.UiState
import app.repo.GroupMemberRepo
import kotlinx.coroutines.CoroutineScope

class LoadMembersSuspendLambda(
    private val chatId: String,
    private val viewModel: OutgoingCallVM,
    private val pubkeys: List<String>?,
    private val selfPubkey: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flows = GroupMemberRepo.queryMemberList(chatId).catchDBException {
            viewModel.eventChannel.emit(UiState.Error(DBError.NotFoundError()))
        }
        // Each emission from the flow is filtered and posted separately.
        flows.collect(
            MemberFilterCollector(
                pubkeys,
                selfPubkey,
                viewModel = viewModel
            )
        )
    }
}
