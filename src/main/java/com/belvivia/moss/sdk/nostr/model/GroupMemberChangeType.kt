package com.belvivia.moss.sdk.nostr.model

/**
 * Kinds of change to a group's membership, keyed by their wire value.
 * Unknown values map to [APPLICATION].
 */
enum class GroupMemberChangeType(val value: String) {
  APPLICATION("application"),

  LEAVE("leave"),

  INVITE("invite");

  companion object {
    /**
     * Matching is exact and case-sensitive; null or any unlisted string, including "" and
     * "Invite", returns APPLICATION.
     */
    fun valueOfType(value: String?): GroupMemberChangeType =
        GroupMemberChangeType.entries.find { it.value == value } ?: APPLICATION
  }
}
