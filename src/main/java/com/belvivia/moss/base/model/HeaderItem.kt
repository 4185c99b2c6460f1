/*
 * Typed header or action entry: headerType takes one of the string constants below, alongside
 * integer name and icon values and a count that defaults to zero.
 */
package com.belvivia.moss.base.model

data class HeaderItem(
    val headerType: String,
    val name: Int,
    val icon: Int,
    val count: Int = 0,
) {
    companion object {
        const val FRIEND = "friend"
        const val GROUP = "group"
        const val RED_PACKET = "red_packet"
        const val TAG = "tag"
        const val CAMERA = "camera"
        const val ALBUM = "album"
        const val FILE = "file"
        const val OFFICE_ACCOUNT = "office_account"
        const val SELECT_CONTACT = "select_contact"
        const val SELECT_GROUP = "select_group"
        const val SEARCH = "search"
        const val MENTION_ALL = "mention_all"
        const val TRANSFER = "transfer"
        const val VOICE_CALL = "voice_call"
        const val VIDEO_CALL = "video_call"
        const val GROUP_CALL = "group_call"
        const val CONTACT_CARD = "contact_card"
    }
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore iconStr and
     * nameStr; two items differing only in these compare equal.
     */
    var iconStr: String? = null
    var nameStr: String? = null
}
