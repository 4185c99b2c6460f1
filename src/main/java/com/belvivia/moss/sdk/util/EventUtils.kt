package com.belvivia.moss.sdk.util

import com.belvivia.moss.sdk.nostr.model.TagType

/**
 * Message format versioning: outgoing events carry a "version" tag; a message whose version is newer
 * than this client understands is stored as incompatible.
 */
object EventUtils {
    const val MESSAGE_VERSION = 1

    fun genCompatibleTags(): List<List<String>> =
        listOf(listOf(TagType.VERSION.value, MESSAGE_VERSION.toString()))

    /** [tags] is the JSON tag list of a stored message. */
    fun getIncompatible(tags: String?): Boolean {
        if (tags.isNullOrEmpty()) return false
        val list = tags.fromJson<List<List<String>>>() ?: return false
        val version = list.firstOrNull { it.firstOrNull() == TagType.VERSION.value }?.getOrNull(1)?.toIntOrNull()
            ?: return false
        return version > MESSAGE_VERSION
    }
}
