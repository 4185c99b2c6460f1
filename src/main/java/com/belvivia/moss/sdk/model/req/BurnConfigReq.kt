/*
 * Carries a burn setting made of a type string, a chat id and a time-to-live in seconds.
 */
package com.belvivia.moss.sdk.model.req

class BurnConfigReq(
    val type: String,
    val chatId: String,
    val ttlSecs: Long,
)
