/*
 * Immutable holder for a shared group's details; only createdAt and sharedPubkey are non-null.
 */
package com.belvivia.moss.sdk.nostr.model

class ShareGroup(
    val name: String?,
    val groupId: String?,
    val picture: String?,
    val createdAt: Long,
    val sharedPubkey: String,
    val sig: String?,
    val version: String?
)
