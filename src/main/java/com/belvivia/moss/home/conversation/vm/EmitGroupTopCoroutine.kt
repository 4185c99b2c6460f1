/*
 * Builds the group's top-of-conversation banner and emits it once as a success event tagged with
 * the recall kind and flag 1. It reads the group metadata, checks for a notice newer than the view
 * model's read time, and reads pending join applications. These are packed into a four-item list
 * in a fixed order: call info, pending count, notice text, owner transfer.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.model.eventbus.GroupOwnerTransfer
import com.belvivia.moss.home.model.GroupCallTop
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotice
import app.repo.BaseRepo
import app.repo.DbWriteTask
import app.repo.GroupApplyInfoRepo
import app.repo.GroupMetadataQuery
import app.repo.GroupMetadataRepo
import app.repo.GroupMetadataTask

suspend fun EmitGroupTopCoroutine(viewModel: ConversationViewModel) {
    val vm = viewModel
    val pubkey = vm.pubkey

    val kindRecall = vm.kindRecall

    val readTime = vm.readTime

    val metadataQuery = GroupMetadataQuery(GroupMetadataRepo.instance, pubkey, 1)
    val metadataResult = BaseRepo.runSafely(metadataQuery)
    val metadata = metadataResult as GroupMetadataDto?

    val noticeQuery = GroupMetadataTask(GroupMetadataRepo.instance, pubkey, readTime ?: 0L, 1)
    val noticeResult = BaseRepo.runSafely(noticeQuery)
    val hasNewNotice = noticeResult != null

    val applyInfoQuery = DbWriteTask(pubkey, GroupApplyInfoRepo.DEFAULT)
    val applyInfoResult = BaseRepo.runSafely(applyInfoQuery)
    val applyInfo = applyInfoResult as GroupApplyInfo?

    val pendingCount = applyInfo?.pendingCount ?: 0

    var groupNotice: GroupNotice?

    val content = if (hasNewNotice && metadata != null) {
        groupNotice = metadata.groupNotice()
        groupNotice?.content ?: ""
    } else {
        ""
    }
    val noticeContent = content

    val currentTransfer = vm.groupOwnerTransfer
    // Missing transfer or call state is replaced with defaults so the list holds no nulls.
    val transfer = currentTransfer ?: GroupOwnerTransfer(pubkey, 0, "")

    val currentCallTop = vm.groupCallTop
    val callTop = currentCallTop ?: GroupCallTop()
    val shownPendingCount = if (pendingCount > 0) {
        pendingCount
    } else {
        0
    }
    val list = listOf<Any?>(callTop, shownPendingCount, noticeContent, transfer)
    val triple = Triple<Int?, List<Any?>?, Int?>(kindRecall, list, 1)
    @Suppress("UNCHECKED_CAST")
    val uiStateSuccess = UiState.Success(
        Triple(triple.first ?: 0, (triple.second ?: emptyList<Any>()) as List<Any>, triple.third ?: 0)
    )
    vm.eventChannel.emit(uiStateSuccess)
}
