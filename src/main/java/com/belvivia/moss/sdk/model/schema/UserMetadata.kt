/*
 * Holds one user_metadata row keyed by pubkey and derives the user's display names and npub from
 * its fields.
 */
package com.belvivia.moss.sdk.model.schema

import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils

open class UserMetadata() {
    var pubkey: String? = null

    var name: String? = null

    var displayName: String? = null

    var about: String? = null

    var gender: String? = null

    var location: String? = null

    var picture: String? = null

    var banner: String? = null

    var website: String? = null

    var alias: String? = null

    var remark: String? = null

    var deleted = false

    var createdAt: Long = 0

    var lastFetchAt: Long = 0


    /**
     * Takes the first non-empty value of displayName, then name. If both are null or empty, it
     * falls back to EncodingUtils.pubkeyShortKey of pubkey.
     */
    val realName: String
        get() = if (displayName.isNullOrEmpty()) {
            if (name.isNullOrEmpty()) {
                EncodingUtils.pubkeyShortKey(pubkey)
            } else {
                name.toString()
            }
        } else {
            displayName.toString()
        }
    /**
     * Prefers the local alias over realName when the alias is non-empty. The remark field is not
     * consulted here.
     */
    val showName: String
        get() = if (alias.isNullOrEmpty()) {
            realName
        } else {
            alias.toString()
        }
    /**
     * Empty when pubkey is null or when hexToNpub returns null, so callers never receive null.
     */
    val npub: String
        get() = pubkey?.let {
            EncodingUtils.hexToNpub(it) ?: ""
        } ?: ""


    companion object {
        const val TABLE_NAME = "user_metadata"
    }
}
