/*
 * Popup menu listener that prepares a message for forwarding. It refuses burn-after-reading
 * messages unless remote config allows forwarding them. Otherwise it parses the message extra JSON
 * with Moshi, clears its ttl and stores text, type and extra in PendingForward. Last, it opens the
 * contact select screen with type 3 and the in_app_forward action.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.model.ForwardMessage
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.xiaojinzi.component.impl.Router
import app.forward.PendingForward
import orzs.faawt.ckj_20260322175801.R
import app.popup.TextPopupMenu

class ForwardMessageAction(
    private val fragment: ConversationFragment?,
    private val item: ConversationItemDto
) : TextPopupMenu.ItemSelectListener {

    override fun onItemSelected(i: Int) {
        // A null burnAt counts as 0, so the config flag is checked only for messages with a
        // positive burnAt.
        if ((item.burnAt ?: 0L) > 0 && !RemoteConfigUtils.chatConfig.enableBarMessageForward) {
            com.hjq.toast.Toaster.show(R.string.chat_disappear_msg_forward_not_supported_toast)
            return
        }
        val extra = this.item.extra
        val mes = if (extra != null) {
            try {
                MoshiUtil.moshiBuild.adapter<MessageExtra>(
                    ForwardMessageExtraTypeToken().type
                ).fromJson(extra)
            } catch (e: Exception) {
                // Malformed extra JSON is logged and the forward goes on without an extra.
                L.e(e)
                null
            }
        } else {
            null
        }
        mes?.ttl = null
        val text = this.item.plaintext ?: ""
        // A type that MessageType does not recognise falls back to TEXT.
        val msgType = MessageType.Companion.valueOf(this.item.type) ?: MessageType.TEXT
        PendingForward.forwardMessage = ForwardMessage(text, msgType, mes)
        // With a null fragment the method returns here after PendingForward has already been set,
        // so no select screen opens.
        Router.with(this.fragment?.requireActivity() ?: return)
            .host("contact")
            .path("/select")
            .putInt("type", 3)
            .putString("selectAction", "in_app_forward")
            .forward()
    }
}
