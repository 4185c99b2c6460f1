/*
 * Maps integer push codes to types; lookup returns null for unknown or null codes.
 */
package com.belvivia.moss.sdk.nostr.model

enum class PushMessageType(val value: Int) {
    APPLY(1001); //有好友请求/申请入群
    companion object {
        fun valueOf(value: Int?) = entries.firstOrNull { it.value == value }
    }
}
