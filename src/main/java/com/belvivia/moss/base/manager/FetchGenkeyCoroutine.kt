/*
 * Asks the server for the latest group genkeys for a group type and id, running the safe API call
 * inside a flow on the IO dispatcher. The flow's catch step passes errors to fail. Emitted values
 * go to a FetchGenkeyCollector, which gets the scope, user, type, the shared result list, fail,
 * run and the original member items.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupGenkeyLatestReq
import com.belvivia.moss.sdk.model.req.GroupGenkeyReqItem
import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.group.api.genkeyLatestSafeApiCall

internal suspend fun fetchGenkeyCoroutine(
    type: String,
    id: String?,
    membersString: List<GroupGenkeyReqItem>,
    fail: (Throwable) -> Unit,
    scope: CoroutineScope,
    user: User,
    list: ArrayList<GroupGenkeyResItem>,
    run: ManagerTaskAction?
) {
    val earlyGroupReq = GroupBatchReq(type, id)
    val genkeyLatestReq = GroupGenkeyLatestReq(membersString)
    flow { genkeyLatestSafeApiCall(earlyGroupReq, genkeyLatestReq) }
        .flowOn(Dispatchers.IO)
        .catchError { e -> fail(e) }
        .collect(FetchGenkeyCollector(scope, user, type, list, fail, run, membersString))
}
