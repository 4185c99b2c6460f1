package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.GroupNotification
import com.belvivia.moss.sdk.nostr.model.GroupNotificationInfo
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import app.repo.GroupKeyRepo
import app.repo.GroupMetadataRepo

/**
 * Builds a rename notification when the name changed, then hands every change to the metadata update.
 */
internal suspend fun updateGroupInfoCoroutine(
    groupId: String,
    userInput: String,
    user: User,
    picture: String?,
    errorCallback: (UiError) -> Unit,
    callback: () -> Unit,
) {
    val events = mutableListOf<String>()
    val metadata = GroupMetadataRepo.getGroupMetadata(groupId)
    var name = metadata?.name

    val keyResult = GroupKeyRepo.queryGroupKey(groupId)
    var pubkey = keyResult?.pubkey

    // Only a changed name is sent on; an unchanged one is passed as null
    var newName: String? = userInput
    // When no group key is stored, the new name is still sent but no notification event is added.
    if (name != userInput) {
        if (pubkey != null) {
            val notificationInfo = GroupNotificationInfo( fromName = user.showName, toName = userInput, )
            val notification = GroupNotification(type = GroupNotificationType.RENAME.value, info = notificationInfo,)

            // The notification is signed with the user's own keys and addressed by the group
            // public key.
            val notificationEvent = Event.createGroupMessage(
                groupId = groupId, genPubKey = pubkey, messageType = MessageType.GROUP_NOTIFICATION,
                content = notification.toJson(), me = Keys(user.pubkey, user.secretKey),
            )

            // The notification is wrapped to the group public key before being serialised into
            // events.
            val giftWrapEvent = Event.createGiftWarp(pubkey, notificationEvent)
            events.add(giftWrapEvent.toJson())
        }
    } else {
        // A null name leaves the name as it is.
        newName = null
    }
    UpdateGroupMetadataCoroutine.run(groupId, events, newName, picture, null, null, null, user, errorCallback, callback)
}
