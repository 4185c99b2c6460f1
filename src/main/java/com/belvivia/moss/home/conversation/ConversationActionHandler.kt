/*
 * Turns an action key from the conversation's input panel, plus its payload, into one step:
 * uploading picked or captured media through the fragment's view model, opening the file picker,
 * routing to wallet, call or contact selection screens, or refusing with a dialog or toast. Every
 * branch reads its state from the given ConversationFragment. Each guard runs before its branch
 * navigates, and a failed guard returns from invoke without routing.
 */
package com.belvivia.moss.home.conversation

import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.media_preview.filetrasnfer.MediaPickerHolder
import com.belvivia.moss.media_preview.util.getMediaPath
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import com.luck.picture.lib.entity.LocalMedia
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupMemberRepo
import java.io.File

class ConversationActionHandler(
    private val activity: FragmentActivity,
    val fragment: ConversationFragment
) : (String, Any) -> Unit {
    /**
     * A key matching no branch does nothing. Content is read only by the album and camera
     * branches, which skip a payload that is not a list and any list item that is not LocalMedia.
     */
    override fun invoke(type: String, content: Any) {
        val conversationFragment = fragment
        when (type) {
            "album" -> {
                (content as? List<*>)?.filterIsInstance<LocalMedia>()?.forEach { media ->
                    val path = media.realPath ?: media.path
                    // Each item uploads on its own, from its real path when set and from its path
                    // otherwise. A MIME type containing "video" sends it as a video, and any other
                    // type, including a null one, sends it as an image.
                    when {
                        media.mimeType?.contains("video") == true -> conversationFragment.getViewModel().uploadFile(File(path), MessageType.VIDEO, 0L)
                        else -> conversationFragment.getViewModel().uploadFile(File(path), MessageType.IMAGE, 0L)
                    }
                }
            }
            "camera" -> {
                (content as? List<*>)?.filterIsInstance<LocalMedia>()?.forEach { media ->
                    val path = media.realPath ?: media.path
                    // The camera branch handles items exactly like the album branch, so captures
                    // and album picks reach the view model the same way.
                    when {
                        media.mimeType?.contains("video") == true -> conversationFragment.getViewModel().uploadFile(File(path), MessageType.VIDEO, 0L)
                        else -> conversationFragment.getViewModel().uploadFile(File(path), MessageType.IMAGE, 0L)
                    }
                }
            }
            "file" -> {
                // The picker result comes back only after the picker closes, so storing the
                // callback right after launching still catches it. If no launcher is registered,
                // nothing opens, but the callback is still replaced.
                MediaPickerHolder.launcher?.launch("*/*")
                MediaPickerHolder.conversation = { conversationFragment.onFilePicked(it) }
            }
            "transfer" -> {
                // When the disappearing-message time is too short, the transfer is refused with a
                // dialog. Its text includes the limit from the remote chat config, formatted by
                // TimeUtils.parseTimeInDay.
                if (conversationFragment.isDisappearTimeTooShort()) {
                    val limitDate = TimeUtils.parseTimeInDay(RemoteConfigUtils.getChatConfig().walletTransferBarLimit)
                    AlertDialogFragment.AlertDialogFactory.newTextInstance(R.string.chat_disappear_msg_time_too_short_action_denied_title,
                            R.string.chat_disappear_msg_time_threshold_action_denied_content.getStr(limitDate),
                            null,
                            R.string.crypto_wallet_general_i_got_it_btn)
                            .show(conversationFragment.requireActivity().supportFragmentManager, "AlertDialogFragment")
                } else {
                    // A direct chat calls prepareWalletNavigation, then opens the transfer screen
                    // with this conversation's pubkey as roomId, and the router result goes to
                    // RouterFinishCallback.
                    if (!conversationFragment.isGroup()) {
                        conversationFragment.prepareWalletNavigation()
                        Router.with(conversationFragment.getActivity())
                                .host("wallet")
                                .path("/transfer")
                                .putString("roomId", conversationFragment.getPubkey())
                                .forward(RouterFinishCallback(conversationFragment))
                    } else {
                        // Only a false result blocks: the current user must be in the group. A
                        // missing group pubkey or current user is passed as an empty string rather
                        // than skipped.
                        if (GroupMemberRepo.hasMember(conversationFragment.getPubkey() ?: "", UserManager.getCurrentUser()?.pubkey ?: "") == false) {
                            Toaster.show(R.string.crypto_wallet_gt_payer_not_in_group_toast)
                            return
                        }
                        // A group transfer continues on the contact selection screen, which gets
                        // the group id and the wallet_group_transfer action.
                        Router.with(conversationFragment.getActivity())
                                .host("contact")
                                .path("/select")
                                .putInt("type", 1)
                                .putString("selectAction", "wallet_group_transfer")
                                .putString("groupId", conversationFragment.getPubkey())
                                .forward()
                    }
                }
            }
            "red_packet" -> {
                // Red packets use the same disappearing-time guard and dialog as transfers.
                if (conversationFragment.isDisappearTimeTooShort()) {
                    val limitDate = TimeUtils.parseTimeInDay(RemoteConfigUtils.getChatConfig().walletTransferBarLimit)
                    AlertDialogFragment.AlertDialogFactory.newTextInstance(R.string.chat_disappear_msg_time_too_short_action_denied_title,
                        R.string.chat_disappear_msg_time_threshold_action_denied_content.getStr(limitDate),
                        null,
                        R.string.crypto_wallet_general_i_got_it_btn)
                        .show(conversationFragment.requireActivity().supportFragmentManager, "AlertDialogFragment")
                } else {
                    // This membership check has no isGroup test in front of it, so it also runs
                    // for direct chats, with the conversation pubkey used as the group id.
                    if (GroupMemberRepo.hasMember(conversationFragment.getPubkey() ?: "", UserManager.getCurrentUser()?.pubkey ?: "") == false) {
                        Toaster.show(R.string.crypto_wallet_gt_payer_not_in_group_toast)
                        return
                    }
                    // The red packet screen reports back through RouterDismissCallback, not the
                    // RouterFinishCallback used for direct transfers.
                    conversationFragment.prepareWalletNavigation()
                    Router.with(conversationFragment.getActivity())
                            .host("wallet")
                            .path("/red_packet")
                            .putString("roomId", conversationFragment.getPubkey())
                            .forward(RouterDismissCallback(conversationFragment))
                }
            }
            "voice_call" -> {
                // A call cannot start while the SDK reports an active session; the user gets a
                // toast instead.
                if (MossSdk.isSessionActive()) {
                    Toaster.show(R.string.video_call_toast_feature_block)
                    return
                }
                // Routes with the activity passed to this handler, not with the fragment's current
                // activity as the wallet branches do.
                Router.with(activity)
                    .host("call")
                    .path("/")
                    .putString("pubkey", conversationFragment.getPubkey())
                    .putString("type", CallType.VOICE.value)
                    .forward()
            }
            "video_call" -> {
                if (MossSdk.isSessionActive()) {
                    Toaster.show(R.string.video_call_toast_feature_block)
                    return
                }
                Router.with(activity)
                    .host("call")
                    .path("/")
                    .putString("pubkey", conversationFragment.getPubkey())
                    .putString("type", CallType.VIDEO.value)
                    .forward()
            }
            "group_call" -> {
                // A group call banner holding a non-empty chatId means a call is already running,
                // so the user is asked to join it instead of starting a new one.
                val groupCallTop = conversationFragment.groupCallTop
                if (groupCallTop != null && !groupCallTop.chatId.isNullOrEmpty()) {
                    AlertDialogFragment.AlertDialogFactory.newInstance(
                        message = R.string.group_call_join_current_call_desc,
                        negativeText = R.string.universal_cancel_button,
                        positiveText = R.string.universal_ok_button
                    ).let { dialog ->
                        conversationFragment.getActivity()?.supportFragmentManager?.let { supportFragmentManager ->
                            dialog.show(supportFragmentManager, "AlertDialogFragment")
                            // The listener uses the fragment as its lifecycle owner and passes the
                            // dialog result to onJoinGroupCallResult. If the fragment has no
                            // activity, neither the dialog nor the listener is set up.
                            supportFragmentManager.setFragmentResultListener(
                                "alert_dialog_request_key", conversationFragment
                            ) { _, result -> conversationFragment.onJoinGroupCallResult(result) }
                        }
                    }
                } else {
                    // Starting a new group call needs no active session and a working network
                    // connection. It then continues on the contact selection screen with the group
                    // id.
                    if (MossSdk.isSessionActive()) {
                        Toaster.show(R.string.video_call_toast_feature_block)
                        return
                    }
                    if (NetworkUtils.checkNetworkConnected()) {
                        Router.with(conversationFragment.getActivity())
                            .host("contact")
                            .path("/select")
                            .putInt("type", 3)
                            .putString("groupId", conversationFragment.getPubkey())
                            .putString("selectAction", "group_member_create_call")
                            .forward()
                    } else {
                        Toaster.show(R.string.toast_network_error)
                    }
                }
            }
            "contact_card" -> {

            }
        }
    }
}
