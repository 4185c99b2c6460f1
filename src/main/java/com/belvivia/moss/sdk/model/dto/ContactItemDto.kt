/*
 * Holds one contact's profile fields and derives display strings from them through fallback
 * chains, with showName built on top of realName.
 */
package com.belvivia.moss.sdk.model.dto

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils

open class ContactItemDto {
    var pubkey: String? = null
    var name: String? = null
    var displayName: String? = null
    var picture: String? = null
    var type: String? = null
    var alias: String? = null
    var nameLatin: String? = null

    /**
     * Only the first character is taken and uppercased, so nameLatin "zhang" gives "Z"; a null or
     * empty nameLatin gives null.
     */
    val letter: String?
        get() = if (nameLatin.isNullOrEmpty()) null else nameLatin?.substring(0, 1)?.uppercase()

    val realName: String
        get() = displayName?.takeIf { it.isNotEmpty() }
            ?: name?.takeIf { it.isNotEmpty() }
            ?: EncodingUtils.pubkeyShortKey(pubkey)

    // 备注优先，否则使用真实名称
    val showName: String
        get() = alias?.takeIf { it.isNotEmpty() } ?: realName

}
