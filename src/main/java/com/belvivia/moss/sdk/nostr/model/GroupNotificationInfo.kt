/*
 * Carries the optional details of one group notification, with only the fields relevant to its
 * type filled in.
 */
package com.belvivia.moss.sdk.nostr.model

/**
 * number defaults to the pubkeys count minus one, e.g. three pubkeys give 2 and null pubkeys give
 * 0.
 */
data class GroupNotificationInfo(
  val username: String? = null,
  val pubkeys: List<String>? = null,
  val founder: String? = null,
  val number: Int? = (pubkeys?.size ?: 1) - 1,
  val groupName: String? = null,
  val pubkey: String? = null,
  val orderId: String? = null,
  val from: String? = null,
  var fromName: String? = null,
  val to: String? = null,
  var toName: String? = null,
  val isLast: Boolean? = null,
  val ownerName: String? = null,
  val adminPubkeys: List<String>? = null,
  val adminNames: List<String>? = null,
  val newOwnerPubkey: String? = null,
  val newOwnerName: String? = null,
) {
  /**
   * Plain equality, so a null me matches a null from; isSelfTo compares to the same way.
   */
  fun isSelfFrom(me: String?): Boolean {
    return from == me
  }

  fun isSelfTo(me: String?): Boolean {
    return to == me
  }
}
