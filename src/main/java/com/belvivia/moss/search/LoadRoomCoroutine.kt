/*
 * Looks up the keyword first as a contact, then as a group, and stores the match in currentRoom as
 * a RoomItem.
 */
package com.belvivia.moss.search

import com.belvivia.moss.search.model.RoomItem
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import app.repo.ContactRepo
import app.repo.GroupMetadataRepo

internal fun loadRoom(home: SearchVM, keyword: String) {
    val contact = ContactRepo.queryContactItem(keyword)
    // A contact with a null or empty pubkey is ignored, which leaves currentRoom as it was.
    if (contact != null && !contact.pubkey.isNullOrEmpty()) {
        home.currentRoom = RoomItem(
            pubkey = contact.pubkey,
            name = contact.name,
            avatar = contact.picture,
            type = ConversationRoomType.PRIVATE.value
        )

    }
    // This lookup runs after the contact one, so when both match, the group overwrites the contact
    // room. With no match at all, currentRoom is left untouched.
    val group = GroupMetadataRepo.getGroupMetadata(keyword)
    if (group != null) {
        // The remark is used as the name only when it is non-empty; otherwise the group name is
        // used.
        val remark = group.remark
        home.currentRoom = RoomItem(
            pubkey = group.id,
            name = if (!remark.isNullOrEmpty()) remark else group.name,
            avatar = group.picture,
            type = ConversationRoomType.PRIVATE_GROUP.value,
        )
    }
}
