/*
 * Integer codes for message send state; lookup treats null or unknown codes as SUCCESS.
 */
package com.belvivia.moss.sdk.nostr.model

enum class MessageSendState(val value: Int) {
    PENDING(1),//消息状态  未发送
    FAILED(2), //消息失败状态
    SUCCESS(3);//消息成功状态

    companion object {
        fun valueOf(value: Int?) = entries.firstOrNull { it.value == value } ?: SUCCESS
    }

}
