/*
 * Holds a group member's profile and converts it into a ContactItemDto or a SelectContactItem.
 * Both conversions get their name from getShowName, which falls back to a short form of the
 * pubkey.
 */
package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole

class GroupMemberDto {

    var pubkey:String? = null

    var name:String? = null

    var nameLatin:String? = null

    var picture: String? = null

    /**
     * Stores the role's raw value rather than the enum itself, and starts as NORMAL's value.
     */
    var role = GroupMemberRole.NORMAL.value

    /**
     * Name to show on UI
     */
    fun getShowName(pubkey:String?): String? {
        // An empty name counts as missing, so it also falls through to the pubkey short key.
        if (!name.isNullOrEmpty()) {
            return name
        }
        return EncodingUtils.pubkeyShortKey(pubkey)
    }

    fun toContactItemDto(): ContactItemDto {
        val dto = ContactItemDto()

        dto.name = getShowName(pubkey)
        dto.displayName = name
        dto.picture = picture
        dto.pubkey = pubkey
        dto.type = ""
        dto.alias = ""
        dto.nameLatin = ""
        return dto
    }

    fun toSelectContactItemDto(isEnable:Boolean = true): SelectContactItem {
        val dto = SelectContactItem(isSelect = false, time = 0L)

        dto.name = getShowName(pubkey)
        dto.displayName = ""
        dto.picture = picture
        dto.pubkey = pubkey
        dto.type = ""
        dto.alias = nameLatin
        dto.nameLatin = ""
        dto.isShowProfile = true
        dto.isEnable = isEnable
        // Members passed in as not enabled start out already selected.
        dto.isSelect = !isEnable
        return dto
    }

}
