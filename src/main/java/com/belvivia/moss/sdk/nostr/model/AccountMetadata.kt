package com.belvivia.moss.sdk.nostr.model

import com.squareup.moshi.Json
import java.io.Serializable

/** Profile metadata of an account (kind 0 content). */
open class AccountMetadata(
    @Json(name = "name") var name: String? = null,
    @Json(name = "about") var about: String? = null,
    @Json(name = "picture") var picture: String? = null,
    @Json(name = "location") var location: String? = null,
    @Json(name = "gender") var gender: String? = null,
    @Json(name = "deleted") var deleted: Boolean = false,
    @Json(name = "nip05") var nip05: String? = null,
    @Json(name = "banner") var banner: String? = null,
    @Json(name = "created_at") var createdAt: Long = 0L,
    @Json(name = "display_name") var displayName: String? = null,
    @Json(name = "website") var website: String? = null,
) : Serializable
