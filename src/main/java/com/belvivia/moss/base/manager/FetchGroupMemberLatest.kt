package com.belvivia.moss.base.manager

import com.belvivia.moss.base.manager.GroupManager as GroupOperateHelper
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.req.GroupMemberReqItem
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * Runs a group member request with requestFirst set, so the receiver scope becomes the coroutine
 * context and no post body is sent.
 */
fun CoroutineScope.fetchGroupMemberLatest(
    authUser: User,
    groupId: String,
    onComplete: () -> Unit,
    onError: (UiError) -> Unit
) {
    GroupOperateHelper.requestGroupMembers(
        this,
        authUser,
        true,
        UUID.randomUUID().toString(),
        listOf(GroupMemberReqItem(groupId, GroupMetadataRepo.getVersionNumber(groupId))),
        onError,
        onComplete
    )
}
