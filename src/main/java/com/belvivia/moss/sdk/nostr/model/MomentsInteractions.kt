/*
 * Wraps one content string, compared and copied by value as a data class.
 */
package com.belvivia.moss.sdk.nostr.model

data class MomentsInteractions(
    val content:String
)
