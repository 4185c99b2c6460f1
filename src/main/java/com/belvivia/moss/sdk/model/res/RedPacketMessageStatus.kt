/*
 * Maps server status strings to red packet message states.
 */
package com.belvivia.moss.sdk.model.res

enum class RedPacketMessageStatus(
    val status: String
) {

    PENDING("pending"),
    /**
     * The enum name and its wire string differ here: "accepted" maps to CLAIMED.
     */
    CLAIMED("accepted"),
    EXPIRED("expired"),
    FINISHED("completed");

    companion object {
        fun statusOf(status: String?): RedPacketMessageStatus {
            // Matching is exact, so null or unknown strings fall back to PENDING.
            return entries.firstOrNull { it.status == status } ?: PENDING
        }
    }
}
