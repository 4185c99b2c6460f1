/*
 * Sends a member alias change for a group. The request carries the group's local version number,
 * runs on IO, sends errors to memberChangeAliasErrorHandler and delivers the response to
 * GroupMemberAliasCollector.
 */
package com.belvivia.moss.base.manager

import api.GroupApi
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.contact.group.GroupInfoClickHandler
import com.belvivia.moss.sdk.model.req.GroupMemberAliasReq
import com.belvivia.moss.sdk.model.req.account.User
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun memberChangeAliasCoroutine(
    groupId: String,
    alias: String,
    groupHolder: GroupInfoClickHandler,
    user: User,
    aliasState: androidx.compose.runtime.PairDispatchTask?
) {
    // The version is read before the flow is built, so the request holds the value from the time
    // of the call.
    val natural = GroupMetadataRepo.getVersionNumber(groupId)

    val aliasReq = GroupMemberAliasReq(natural, alias)

    val flow = flow {
        val wrapperEvent = GroupApi.updateAliasRequest(groupId, aliasReq)
        emit(wrapperEvent)
    }

    FlowUtils.catchError(flow.flowOn(Dispatchers.IO)) { memberChangeAliasErrorHandler(it, groupHolder) }
        .collect(GroupMemberAliasCollector(user,aliasState))
}
