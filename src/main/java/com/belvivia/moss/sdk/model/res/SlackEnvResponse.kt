/*
 * Response parsed by Moshi, carrying an ok flag and a list of Message entries.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlackEnvResponse(
    val ok: Boolean,
    val messages: List<Message>
)
