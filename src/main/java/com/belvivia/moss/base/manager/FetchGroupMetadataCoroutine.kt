/*
 * Requests one page of group metadata, starting at index, and collects it with a
 * GroupMetadataCollector. That collector saves the page and, while the response carries a further
 * index, calls this function again in the same scope. Errors caught by FlowUtils.catchApiError are
 * passed to callback.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.model.req.account.User
import app.group.api.GroupRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchGroupMetadata(
    groupId: String,
    index: String?,
    callback: (Throwable) -> Unit,
    scope: CoroutineScope,
    user: User,
    resultHandler: GroupMemberLoader,
) {
    val metadataFlow = GroupRepository.reqGroupMetadataOnce(
        GroupBatchReq(groupId, index),
        GroupMetadataLatestReq(null)
    )
    FlowUtils.catchApiError(metadataFlow) { e ->
        callback(e)
    }.collect(GroupMetadataCollector<Any>(scope, user, groupId, callback, resultHandler))
}
