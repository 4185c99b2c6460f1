/*
 * Extends MessageExtra with a nullable push format version and an eventIntegrity flag that
 * defaults to false; Moshi generates its JSON adapter.
 */
package com.belvivia.moss.base.firebase.model

import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PushMessageExtra(
    var version: Int?,
    var eventIntegrity: Boolean = false
) : MessageExtra()
