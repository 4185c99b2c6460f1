/*
 * Asks for confirmation and then sends a stored Conversation again through resendMessage. The
 * caller sets conversation, and groupId for a group message, before resending. Both paths queue a
 * ConversationTask2 for the local id, send through ConversationUtils, and then store the extra
 * JSON under the new event id, adding a ttl when the sent event has a positive tagTtl.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.view.View
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.data.nip.Nip04
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import app.ui.binding.ResendDialogBinding
import app.repo.ContactRelationshipRepository
import app.repo.ConversationLookupTask
import app.repo.ConversationRepository
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import app.repo.GroupKeyRepo
import dialog.BaseDialogFragment
import app.decor.LoadingDialog

class ResendDialogFragment : BaseDialogFragment<ResendDialogBinding>() {

    companion object

    /**
     * When this is null, resendMessage returns without doing anything.
     */
    var conversation: Conversation? = null
    var groupId: String? = null
    /**
     * Only hideLoading reads this; if it is null, hideLoading does nothing.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * The ApiHttpException branch of ConversationCallback calls this before it dismisses the
     * dialog.
     */
    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * A non-empty cover replaces extra.cover when the extra parses, and on the private path it is
     * encrypted with Nip04 first. If conversation.type has no MessageType, the method returns
     * after the database task has already been queued.
     */
    fun resendMessage(cover: String?) {
        val conversation = conversation ?: return
        val extra: MessageExtra? = ConversationUtils.parseMessageExtra(conversation.extra, conversation.type)
        // A non-empty groupId selects the group path; a null or empty groupId falls through to the
        // private path.
        if (!groupId.isNullOrEmpty()){
            val localMsgId = conversation.id
            val conversationTask2 = ConversationTask2(localMsgId, ConversationRepository.instance)
            DatabaseExecutor.executor.execute(conversationTask2)
            val groupPubkey = GroupKeyRepo.queryGroupKey(groupId!!)?.pubkey
            val messageType = MessageType.valueOf(conversation.type) ?: return
            // The cover goes into the extra unencrypted here, unlike on the private path.
            if (!cover.isNullOrEmpty() && extra != null) {
                extra.cover = cover
            }

            val sendEvent = ConversationUtils.sendGroupMessage(
                groupId ?: "",
                groupPubkey ?: "",
                conversation.plaintext ?: "",
                messageType,
                extra,
                conversation.parentId,
                null,
                extra?.mentions
            )

            // The stored JSON is parsed again instead of reusing extra, so the saved extra keeps
            // the cover and file name that were stored before.
            val extraJson = conversation.extra
            if (extraJson != null) {
                val tagTtl = sendEvent?.tagTtl
                // Example: a tagTtl of 3600 gives the parsed extra ttl 3600, which is saved under
                // sendEvent.id; if parsing fails, "" is saved.
                if (tagTtl != null && tagTtl.toLong() > 0L) {
                    val messageExtra: MessageExtra? = try {
                        MoshiUtil.moshiBuild
                            .adapter<MessageExtra?>(ResendExtraTypeToken().type).fromJson(extraJson)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    messageExtra?.ttl = tagTtl.toLong()
                    ConversationRepository.instance.updateExtras(
                        sendEvent!!.id,
                        messageExtra?.toJson() ?: ""
                    )
                } else {
                    // Without a positive ttl, the original JSON is saved unchanged, and sendEvent
                    // may be null, so the id passed can also be null.
                    ConversationRepository.instance.updateExtras(
                        sendEvent?.id,
                        extraJson
                    )
                }
            }

        } else {
            val currentUser = UserManager.getCurrentUser()
            val relationship = ContactRelationshipRepository.instance.findRelationship(
                this.conversation?.chatId,
                currentUser?.pubkey
            )
            // The file name and cover are encrypted only when the user has a secret key and chatId
            // is set; otherwise they are sent as stored.
            if (currentUser != null &&
                currentUser.secretKey != null &&
                this.conversation?.chatId != null) {
                val secretKey = currentUser.secretKey!!
                val peerPublicKey = this.conversation?.chatId!!
                extra?.fileName?.let { extra?.fileName = Nip04.encrypt(it, secretKey, peerPublicKey) }
                if (!cover.isNullOrEmpty() && extra != null) extra?.cover = Nip04.encrypt(cover, secretKey, peerPublicKey)
            }

            val localMsgId = conversation.id
            val conversationTask = ConversationTask2(localMsgId, ConversationRepository.instance)
            DatabaseExecutor.executor.execute(conversationTask)
            // A blocked contact queues a BLOCKED_HINT lookup and a deleted contact a DELETED_HINT;
            // if both flags are set, blocked wins. In every case the message is still sent below.
            if (relationship != null && relationship.blocked) {
                val conversationTask1 = ConversationLookupTask(
                    ConversationRepository.instance,
                    localMsgId,
                    MessageType.BLOCKED_HINT.value
                )
                DatabaseExecutor.executor.execute(conversationTask1)
            } else if (relationship != null && relationship.deleted) {
                val conversationTask = ConversationLookupTask(
                    ConversationRepository.instance,
                    localMsgId,
                    MessageType.DELETED_HINT.value
                )
                DatabaseExecutor.executor.execute(conversationTask)
            }
            val messageType = MessageType.valueOf(conversation.type) ?: return

            val sendEvent = ConversationUtils.sendPrivateMessage(
                conversation.chatId ?: "",
                conversation.plaintext ?: "",
                messageType,
                extra,
                conversation.parentId,
                null,
                relationship
            )

            val extraJson = conversation.extra
            if (extraJson != null) {
                val tagTtl = sendEvent?.tagTtl
                if (tagTtl != null && tagTtl.toLong() > 0L) {
                    val newExtra: MessageExtra? = try {
                        MoshiUtil.moshiBuild
                            .adapter<MessageExtra?>(MessageExtraTypeToken().type).fromJson(extraJson)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }
                    newExtra?.ttl = tagTtl.toLong()
                    ConversationRepository.instance.updateExtras(
                        sendEvent!!.id,
                        newExtra?.toJson() ?: ""
                    )
                } else {
                    ConversationRepository.instance.updateExtras(sendEvent?.id, extraJson)
                }
            }
        }
    }

    override fun createBinding(): ResendDialogBinding {
        return ResendDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside the dialog does not cancel it, so the choice comes from the buttons.
        dialog?.setCanceledOnTouchOutside(false)
        with(binding) {
            // Both buttons use DialogClickListener and are told apart by kind: 0 for cancel, 1 for
            // confirm.
            cancel.setOnClickListener(DialogClickListener(this@ResendDialogFragment, 0))
            confirm.setOnClickListener(DialogClickListener(this@ResendDialogFragment, 1))
        }
    }
}
