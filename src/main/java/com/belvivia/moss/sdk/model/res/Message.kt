/*
 * A message record whose four string fields may all be null; Moshi generates its JSON adapter.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    val subtype: String?,
    val text: String?,
    val type: String?,
    val ts: String?,
)
