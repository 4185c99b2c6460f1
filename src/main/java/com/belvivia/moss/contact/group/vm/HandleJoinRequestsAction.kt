/*
 * Approves and rejects pending join requests for one group in a single request. It emits Loading,
 * then builds a group notification wrapped for the approved members along with the member-update
 * fields. It adds the reject list with the stored version number and sends the request on IO.
 * Failures go to JoinRequestErrorEmitter. Results go to GroupCreateResultCollector, which also
 * receives the user and the wrapped events.
 */
package com.belvivia.moss.contact.group.vm

import app.contact.join.handleJoinRequestsSuspend
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.catchApiHttpException as onError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.HandleJoinRequestsReq
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.repo.GroupMetadataRepo
import app.repo.UserMetadataRepo

open class HandleJoinRequestsAction(
    private val viewModel: GroupJoinRequestVM,
    private val memberPubkeys: List<String>,
    private val groupId: String,
    private val rejectList: List<String>
) {

    open suspend operator fun invoke() {
        viewModel.handleState.emit(UiState.Loading())
        // Without a signed-in user nothing is sent; an error ends the Loading already emitted.
        val user = UserManager.getCurrentUser() ?: return JoinRequestNetworkErrorEmitter(viewModel).invoke()
        val keys = Keys(user.pubkey, user.secretKey)
        val goalEventList: MutableList<String> = mutableListOf()
        val req = HandleJoinRequestsReq()
        if (memberPubkeys.isNotEmpty()) {
            // These keys are new for this batch: their pubkey goes into the notification message
            // and the gift wrap, and the keys themselves go to buildMemberUpdateReq.
            val sendMemberKeys = KeyUtils.generateKeys()
            // Only the first approved pubkey's real name is looked up; a missing record becomes an
            // empty string in the notification.
            val realOwnerName = UserMetadataRepo.findByPubkey(memberPubkeys.first())?.realName
            val event = Event.createGroupMessage(
                groupId,
                sendMemberKeys.pubkey,
                MessageType.GROUP_NOTIFICATION,
                GroupNotification(
                    GroupNotificationType.ADD.value,
                    GroupNotificationInfo(realOwnerName ?: "", memberPubkeys, user.showName)
                ).toJson(),
                keys
            )
            goalEventList.add(Event.createGiftWarp(sendMemberKeys.pubkey, event).toJson())
            val addMemberReq = GroupManager.buildMemberUpdateReq(
                groupId, user, sendMemberKeys, true, memberPubkeys, goalEventList
            )
            // A null result leaves every member field unset. The version then stays null unless
            // rejections follow, and the call ends in the network-error emitter.
            if (addMemberReq != null) {
                req.versionNumber = addMemberReq.versionNumber
                req.genPubkey = addMemberReq.genPubkey
                req.memberGenkeyList = addMemberReq.memberGenkeyList
                req.metadata = addMemberReq.metadata
                req.eventList = addMemberReq.eventList
            }
        }

        if (rejectList.isNotEmpty()) {
            // When both lists are non-empty, this stored version replaces the one from
            // addMemberReq. For example, two approvals and one rejection send the member fields
            // from addMemberReq with the repository's version.
            req.versionNumber = GroupMetadataRepo.getVersionNumber(groupId)
            req.rejectList = rejectList
        }
        // A null version means there is nothing to send, for example when both lists are empty;
        // an error ends the Loading already emitted.
        if (req.versionNumber == null) return JoinRequestNetworkErrorEmitter(viewModel).invoke()
        // flowOn runs the request upstream on IO while collection stays in the caller's context,
        // and invoke suspends until the flow finishes.
        handleJoinRequestsSuspend(groupId, groupId, req)
            .flowOn(Dispatchers.IO)
            .onError { JoinRequestErrorEmitter(viewModel, it).invoke() }
            .collect(GroupCreateResultCollector(user, goalEventList, viewModel))
    }
}
