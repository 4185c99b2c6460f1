/*
 * Requests the latest members of one group and collects the response flow with a
 * GroupMemberLatestCollector. groupId and ownerId form the batch key, and the possibly null
 * version list forms the request body. The scope, user, map, set and buffer callback go unchanged
 * to the collector, which applies the results. Flow errors become UiError and go to the error
 * callback.
 */
package com.belvivia.moss.base.manager

import app.group.api.groupMemberLatestFlow
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupMemberLatestReq
import com.belvivia.moss.sdk.model.req.GroupMemberReqItem
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope

object FetchGroupMember {

    suspend fun invoke(
        groupId: String,
        ownerId: String,
        version: List<GroupMemberReqItem>?,
        error: (UiError) -> Unit,
        scope: CoroutineScope,
        user: User,
        hashMap: LinkedHashMap<String, Long>,
        entrySet: LinkedHashSet<String>,
        buffer: () -> Unit
    ) {
        val request = GroupMemberLatestReq(version)
        val service = groupMemberLatestFlow(GroupBatchReq(groupId, ownerId), request)
        FlowUtils.catchError(service) { error(ApiError.convert(it)) }.collect(
            GroupMemberLatestCollector(
                scope,
                user,
                groupId,
                hashMap,
                entrySet,
                error,
                buffer
            )
        )
    }
}
