/*
 * Sends a contact card or group card, optionally followed by typed text, as a group message or a
 * private message. SendCardDialogFragment_Inject fills the annotated fields from the arguments.
 * onViewCreated launches loading coroutines, chosen by which of groupId, sourcePubkey and
 * targetPubkey are set, and wires the confirm button to onSendClick. onSendClick picks the
 * recipient and message type, routes messages through sendCard and sets isSend, then either
 * dismisses or posts a delayed sendText that dismisses. dismiss reports isSend to the host's
 * listeners and, after a send, also presses back on the activity.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.UserManager
import app.repo.ContactRelationshipRepository
import app.repo.GroupKeyRepo
import app.repo.GroupMetadataRepo
import app.ui.binding.SendCardBinding
import com.belvivia.moss.home.spi.SelectContactServiceImpl
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import fr.acinq.secp256k1.Hex
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseDialogFragment
import kotlinx.coroutines.launch

class SendCardDialogFragment : BaseDialogFragment<SendCardBinding>() {
    /**
     * Filled from the argument with the same key by SendCardDialogFragment_Inject; the same holds
     * for the three fields below.
     */
    @AttrValueAutowiredAnno var sourcePubkey: String? = null
    @AttrValueAutowiredAnno var targetPubkey: String? = null
    @AttrValueAutowiredAnno var groupId: String? = null
    @AttrValueAutowiredAnno var isShareGroup: Boolean = false
    /**
     * When set, its listeners get the send result and it is destroyed in dismiss; when null,
     * dismiss skips that step.
     */
    var contactListenerHost: SelectContactServiceImpl? = null
    /**
     * Set once a send has been attempted; dismiss passes it to listeners and uses it to decide
     * whether to press back on the activity.
     */
    var isSend = false

    override fun createBinding(): SendCardBinding {
        return SendCardBinding.bind(layoutInflater.inflate(R.layout.fragment_send_contact, null, false))
    }

    interface Listener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps no longer cancel the dialog; this call does not change how the back key
        // behaves.
        if (getDialog() != null) {
            getDialog()?.setCanceledOnTouchOutside(false)
        }
        val groupId = this.groupId
        // A group id takes priority, so the pubkey coroutines launch only without one, and both
        // launch when both pubkeys are set; all are tied to lifecycleScope.
        if (groupId != null) {
            lifecycleScope.launch { SendCardLoadJob(groupId, this@SendCardDialogFragment).run() }
        } else {
            val sourcePubkey = this.sourcePubkey
            if (sourcePubkey != null) {
                lifecycleScope.launch { SendCardPubkeyCoroutine(sourcePubkey, this@SendCardDialogFragment) }
            }
            val targetPubkey = this.targetPubkey
            if (targetPubkey != null) {
                lifecycleScope.launch { SendCardContactCoroutine(targetPubkey, this@SendCardDialogFragment) }
            }
        }
        requireBinding().sendContactCancel.setOnClickListener(View.OnClickListener { dismiss() })
        requireBinding().sendContactConfirm.setOnClickListener(View.OnClickListener { clickedView -> onSendClick(clickedView) })
    }

    /** Sends the card (and the typed text) for the confirm button. */
    fun onSendClick(clickedView: View) {
        // Routing traced: with a group id and the isShareGroup argument, the group card goes
        // privately to targetPubkey. With a group id alone, targetPubkey's contact card goes to
        // the group. With no group id, or when sharing lacks targetPubkey, the card goes privately
        // to sourcePubkey. pubkey and result keep the private recipient for the optional follow-up
        // text.
        run {
            var result: ContactRelationship? = null
            val text: String = requireBinding().sendContactInput.getText().toString()
            var pubkey = ""
            var sendSuccess = false
            val currentGroupId = this.groupId
            if (currentGroupId != null) {
                val groupMetadata: GroupMetadata? =
                    GroupMetadataRepo.getGroupMetadata(currentGroupId)
                // Reads the raw argument rather than the injected isShareGroup field.
                if (arguments?.getBoolean("isShareGroup") == true) {
                    // Clearing groupId sends the card below, and the later sendText, down
                    // sendCard's private-message branch for targetPubkey.
                    this.groupId = null
                    // Without a current user this returns from onSendClick at once: nothing is
                    // sent, isSend stays false and the dialog stays open.
                    val user: User = UserManager.getCurrentUser() ?: return
                    // The same server time goes into both the signed string and the ShareGroup, so
                    // the two carry one value.
                    val currentTime: Long = MossSdk.getServerTime()
                    // A null version is concatenated as the text "null"; for example, id "g1",
                    // time 1000 and version "3" sign the digest of "g110003".
                    val version: String? =
                        GroupMetadataRepo.getGroupMetadata(groupMetadata?.id)?.version
                    // signs group id + time + version with the current user's key
                    val signToGroup: String =
                        SchnorrUtils.sign(
                            Sha256Utils.digest((currentGroupId + currentTime + version).toByteArray()),
                            Hex.decode(user.secretKey)
                        ).toHexString()
                    // Each field is null when no metadata is stored for the group.
                    val contactMessage: ShareGroup = ShareGroup(
                        groupMetadata?.name,
                        groupMetadata?.id,
                        groupMetadata?.picture,
                        currentTime,
                        user.pubkey,
                        signToGroup,
                        version
                    )
                    val targetPubkey = this.targetPubkey
                    if (targetPubkey != null) {
                        pubkey = targetPubkey
                        // Looked up with the current user first and the target second; the
                        // sourcePubkey branch below uses the opposite order.
                        result =
                            ContactRelationshipRepository.findRelationship(
                                UserManager.getCurrentUser()?.pubkey,
                                targetPubkey
                            )
                        sendCard(
                            this.groupId,
                            targetPubkey,
                            contactMessage.toJson(),
                            MessageType.GROUP_CARD,
                            result
                        )
                        sendSuccess = true
                    }
                } else {
                    // pubkey stays empty here, but sendCard checks groupId first, so any follow-up
                    // text also goes to the group.
                    sendSuccess = true
                    sendCard(
                        this.groupId, null,
                        EncodingUtils.npubToNostrUri(this.targetPubkey),
                        MessageType.CONTACT_CARD, null
                    )
                }
            }
            // Reached with no group id, or when sharing had no targetPubkey.
            if (!sendSuccess) {
                val sourcePubkey = this.sourcePubkey
                if (sourcePubkey != null) {
                    pubkey = sourcePubkey
                    result =
                        ContactRelationshipRepository.findRelationship(
                            sourcePubkey,
                            UserManager.getCurrentUser()?.pubkey
                        )
                    // Sends targetPubkey's contact card as a nostr URI privately to sourcePubkey;
                    // if sourcePubkey is null nothing is sent, but isSend is still set below.
                    ConversationUtils.sendPrivateMessage(
                        sourcePubkey,
                        EncodingUtils.npubToNostrUri(this.targetPubkey),
                        MessageType.CONTACT_CARD,
                        null,
                        null,
                        null,
                        result
                    )
                }
            }
            this.isSend = true
            if (text.isNotEmpty()) {
                val unbox = pubkey
                val finalResult = result
                // The text goes out 200 ms after the card, and sendText does the dismiss; the vals
                // fix the recipient and relationship in effect at this click.
                clickedView.postDelayed(
                    {
                        sendText(
                            this@SendCardDialogFragment,
                            unbox,
                            text,
                            finalResult
                        )
                    },
                    200
                )
            } else {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        // Also runs when nothing was sent, and listeners then receive false.
        super.dismiss()
        val host = contactListenerHost
        if (host != null) {
            val send = isSend
            // Iterates a copy, so listeners that change host.listeners during onResult do not
            // disturb the loop.
            for (listener in host.listeners.toList()) {
                listener.onResult(send)
            }
            host.onDestroy()
        }
        if (this.isSend && getActivity() != null) {
            getActivity()?.onBackPressed()
        }
    }

    companion object {
        /**
         * Uses the same routing as the card, reading the fragment's groupId at call time, then
         * dismisses.
         */
        private fun sendText(
            sendCardDialogFragment: SendCardDialogFragment,
            pubkey: String?,
            text: String,
            relationship: ContactRelationship?
        ) {
            sendCard(sendCardDialogFragment.groupId, pubkey, text, MessageType.TEXT, relationship)
            sendCardDialogFragment.dismiss()
        }

        /**
         * A non-empty groupId wins over pubkey. The group path needs the group key's pubkey from
         * GroupKeyRepo and sends nothing without it. Otherwise any non-null pubkey, even an empty
         * one, gets a private message with the given relationship. With neither set, nothing is
         * sent.
         */
        private fun sendCard(
            groupId: String?,
            pubkey: String?,
            contactName: String?,
            messageType: MessageType?,
            relationship: ContactRelationship?
        ) {
            if (!groupId.isNullOrEmpty()) {
                val groupKey: GroupKey? = GroupKeyRepo.queryGroupKey(groupId)
                val pubkeyString: String? = groupKey?.pubkey
                if (pubkeyString != null) {
                    ConversationUtils.sendGroupMessage(
                        groupId,
                        pubkeyString,
                        contactName,
                        messageType,
                        null,
                        null,
                        null,
                        null
                    )
                }
            } else if (pubkey != null) {
                ConversationUtils.sendPrivateMessage(
                    pubkey,
                    contactName,
                    messageType,
                    null,
                    null,
                    null,
                    relationship
                )
            }
        }
    }
}
