package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a group member request with requestFirst set, so the receiver scope becomes the coroutine
 * context and no group list is sent: the server answers for all the user's groups. groupId is the
 * batch request id.
 */
fun CoroutineScope.fetchGroupMemberLatest(
    authUser: User,
    groupId: String,
    onComplete: () -> Unit,
    onError: (UiError) -> Unit
) {
    GroupManager.requestGroupMembers(
        this,
        authUser,
        true,
        groupId,
        emptyList(),
        onError,
        onComplete
    )
}
