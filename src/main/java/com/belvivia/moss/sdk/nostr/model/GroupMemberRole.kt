package com.belvivia.moss.sdk.nostr.model

/** Member role keyed by its Int value. Unknown or null values map to [NORMAL]. */
enum class GroupMemberRole(val value: Int) {
  NORMAL(0),
  ADMIN(1),
  OWNER(2);

  companion object {
    /**
     * A null value never matches, so null and any number outside 0..2 both yield NORMAL.
     */
    fun valueOf(value: Int?): GroupMemberRole =
        GroupMemberRole.entries.find { value != null && it.value == value } ?: NORMAL
  }
}
