/*
 * Streams the group's member list and drops null emissions. Each list goes through
 * GroupMemberFilter, and database errors become a not-found state. Collection suspends until the
 * flow ends or the job is cancelled.
 */
package com.belvivia.moss.call.group.vm

import app.repo.GroupMemberRepo
import kotlinx.coroutines.flow.filterNotNull
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.res.CreateGroupCall

internal class GroupCallLoader(
    private val chatId: String,
    private val viewModel: IncomingCallVM,
    private val call: CreateGroupCall,
) {

    suspend operator fun invoke() {
        FlowUtils.catchDbError(
            GroupMemberRepo.queryMemberList(chatId).filterNotNull(),
            { IncomingCallNotFoundHandler(viewModel)(it) },
        ).collect(
            GroupMemberFilter(call, viewModel)
        )
    }
}
