/*
 * Links a gift wrapper id to a rumor id and the wrapper's private key, for the group_msg_ext
 * table.
 */
package com.belvivia.moss.sdk.model.schema

class GroupMessageExtension {
    var giftWrapperId: String? = null
    var rumorId: String? = null
    var wrapperPrivateKey: String? = null

    companion object {
        const val TABLE_NAME = "group_msg_ext"
    }
}
