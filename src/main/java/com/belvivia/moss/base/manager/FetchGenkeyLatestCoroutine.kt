/*
 * Collects the genkey, metadata and member versions of each locally stored group and launches
 * fetchGenkeyCoroutine with them in scope, while a shared holder list links the fetch to a
 * ManagerTaskAction built around genkeyManager.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.GroupGenkeyReqItem
import com.belvivia.moss.sdk.model.req.VersionNumberReq
import com.belvivia.moss.sdk.model.res.GroupGenkeyResItem
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.repo.GroupKeyRepo

internal fun fetchGenkeyLatestCoroutine(
    scope: CoroutineScope,
    user: User,
    groupId: String,
    onResult: (Any?) -> Unit,
    genkeyManager: (ArrayList<*>) -> Any?,
) {
    val payloads = mutableListOf<GroupGenkeyReqItem>()

    // Queried on the caller's thread before launching; a null result leaves payloads empty, but
    // the fetch still runs.
    val versions = GroupKeyRepo.queryAllGroupVersions()
    versions?.forEach { s ->
        val gId = s.id ?: return@forEach
        val req = VersionNumberReq(s.genkeyVer, s.metadataVer, s.memberVer)
        payloads.add(
            GroupGenkeyReqItem(gId, req),
        )
    }

    // Passed to both ManagerTaskAction and the fetch, so the two share one list.
    val fetchCallbackHolder = ArrayList<GroupGenkeyResItem>()

    val groupManagerCallback = ManagerTaskAction(2, genkeyManager, fetchCallbackHolder)

    scope.launch {
        fetchGenkeyCoroutine(
            type = groupId,
            id = null,
            membersString = payloads,
            fail = onResult,
            scope = scope,
            user = user,
            list = fetchCallbackHolder,
            run = groupManagerCallback,
        )
    }
}
