/*
 * Finishes one received push when its contact lookup emits: it sets the sender name, decrypts and
 * previews the body, clears an earlier notification for a recall, then posts. Every step writes
 * into the shared NotificationData, so later steps and the built notification read what earlier
 * ones set.
 */
package com.belvivia.moss.base.firebase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.base.util.MessagePreview
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.model.MessageType
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class NotificationContentCollector(
    private val data: NotificationData,
    private val context: Context,
    private val notificationId: Int,
    private val user: User
) : FlowCollector<ContactItemDto?> {

    override suspend fun emit(value: ContactItemDto?) {
        val dto = value

        // 1) Use the contact's display name when available
        if (dto?.pubkey != null) {
            // A null dto, or one without a pubkey, keeps the push's own username.
            data.username = dto.showName
        }

        // 2) Decrypt NIP-44 content (if present). Fallback to localized placeholder on failure.
        val senderPubKey = data.pubkey
        val encryptedContent = data.content
        // Without a sender key or with empty content, decryption is skipped and the raw content
        // goes straight to the preview.
        if (senderPubKey != null && encryptedContent.isNotEmpty()) {
            val plain = Nip44v2.decrypt(encryptedContent, user.secretKey, senderPubKey)
            data.content = if (!plain.isNullOrEmpty()) plain else getStr(R.string.message_tag_new_message)
        }

        // 3) Build preview text using shared util
        data.content = MessagePreview.buildPreview(
            data.content,
            data.msgType,
            data.extra,
            data.walletInfo,
            false
        )

        // 4) Recall handling
        if (data.msgType == MessageType.RECALL.value) {
            MessageNotifications.cancelByEventId(data.eventId)
        }

        // 5) Show the notification
        NotificationManagerCompat.from(context).apply {
            // Posting reuses notificationId, so Android replaces any notification already shown
            // under that id.
            notify(notificationId, MessageNotifications.buildNotification(notificationId, data))
        }
    }
}
