/*
 * Names each group notification kind and maps it from its wire string.
 */
package com.belvivia.moss.sdk.nostr.model

enum class GroupNotificationType(val value: String) {
  ADD("add"),
  REMOVE("remove"),
  LEAVE("leave"),
  CREATE("create"),
  RENAME("rename"),
  DISBANDED("disbanded"),
  JOIN("join"),
  WALLET_TRANSFER_EXPIRED("walletTransferExpired"),
  WALLET_RED_PACKET_ACCEPTED("walletRedEnvelopeAccepted"),
  ADD_ADMIN("addAdmin"),
  REMOVE_ADMIN("removeAdmin"),
  CHANGE_OWNER("changeOwner");

  companion object {
    /**
     * Matches the exact wire string; null or unknown values fall back to ADD instead of failing.
     */
    fun valueOfType(value: String?): GroupNotificationType {
      return GroupNotificationType.entries.find { it.value == value } ?: ADD
    }
  }
}
