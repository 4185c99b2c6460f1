/*
 * Runs a group upgrade request as a coroutine body. API errors from the upgrade flow are routed to
 * upgradeGroupsErrorHandler with onFailure, and successful results are collected by
 * UpgradeGroupCollector with the user and onSuccess.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import app.group.api.upgradeGroupsFlow
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.sdk.model.req.UpgradeGroupReq
import com.belvivia.moss.sdk.model.res.UpgradeGroupRes
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope

internal class UpgradeGroupsCoroutine(
    val req: UpgradeGroupReq,
    val onFailure: (UiError) -> Unit,
    val user: User,
    val onSuccess: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = upgradeGroupsFlow(req)
        FlowUtils.catchApiError(flow) { upgradeGroupsErrorHandler(it, onFailure) }
            .collect(UpgradeGroupCollector<UpgradeGroupRes>(user, onSuccess))
    }
}
