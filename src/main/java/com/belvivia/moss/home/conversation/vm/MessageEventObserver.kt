/*
 * Reacts only to OK replies from relays. When the relay matches the view model's pending recall,
 * it saves the recalled id as a deleted event. For a signed-in user, it then sends a recall push
 * through FirebaseManager. The push starts as private; in group mode it is replaced by a group
 * push carrying the group's name. It is tagged with the kind of the conversation named by the
 * recall's third value.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.firebase.FirebaseManager
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.DeletedEvent
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageType
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor
import app.repo.DeletedEventRepo
import app.repo.GroupMetadataRepo

class MessageEventObserver(private val viewModel: ConversationViewModel) : SubscriptionListener {
    override fun onOk(relay: String) {
        // A null pendingRecall gives a null first value, which no relay string equals, so nothing
        // happens; the lock covers only this read, and the reads below run outside it.
        if (synchronized(viewModel) { viewModel.pendingRecall }?.first == relay) {
            // The recalled id is queued on the database runner to be saved locally as deleted,
            // stamped with server time, before the push goes out.
            val deleted = DeletedEvent().apply {
                id = viewModel.pendingRecall?.second
                createdAt = MossSdk.getServerTime()
            }
            DeletedEventRepo.instance.let { repo ->
                DatabaseExecutor.run { repo.dataSource.add(deleted) }
            }
            val user = UserManager.getCurrentUser()
            // With no current user, the deleted record is still queued but no push is sent.
            if (user != null) {
                // A missing recall id is sent as an empty string; the fifth argument is always
                // empty.
                var notify = PushMessage(
                    MessageType.RECALL.value,
                    ConversationRoomType.PRIVATE.value,
                    viewModel.pubkey,
                    user.showName,
                    "",
                    viewModel.pendingRecall?.second ?: ""
                )
                if (viewModel.isGroupMode()) {
                    notify = PushMessage(
                        MessageType.RECALL.value,
                        ConversationRoomType.PRIVATE_GROUP.value,
                        viewModel.pubkey,
                        user.showName,
                        "",
                        viewModel.pendingRecall?.second ?: ""
                    )
                    // The group name is looked up by the push's chatId and falls back to empty
                    // when no metadata is found.
                    notify.groupName =
                        GroupMetadataRepo.instance.getGroupMetadata(notify.chatId ?: "")?.name ?: ""
                }
                // kind stays null when there is no third value or no conversation matches it.
                notify.kind =
                    viewModel.pendingRecall?.third?.let { ConversationRepository.instance.findConversation(it) }?.kind
                FirebaseManager.sendMessage(notify)
            }
        }
    }

    /**
     * Closed subscriptions, incoming events and end-of-stored-events notices are ignored.
     */
    override fun notifyClosed(relay: String, reason: String, subscriptionId: String?) = Unit

    override fun onEvent(relay: String, event: Event, subscriptionId: String) = Unit

    override fun onEOSE(relay: String, subscriptionId: String) = Unit
}
