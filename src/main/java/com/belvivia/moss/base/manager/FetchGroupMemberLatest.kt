package com.belvivia.moss.base.manager

import com.belvivia.moss.base.manager.GroupManager as GroupOperateHelper
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a group member request with requestFirst set, so the receiver scope becomes the coroutine
 * context and no post body is sent.
 */
fun CoroutineScope.fetchGroupMemberLatest(
    authUser: User,
    groupId: String,
    onComplete: GroupMembersCallback,
    onError: (UiError) -> Unit
) {
    GroupOperateHelper.performGroupRequest(
        coroutineCtx = this,
        authUser = authUser,
        requestFirst = true,
        onError = onError,
        groupId = groupId,
        post = null,
        onComplete = onComplete
    )
}
