/*
 * One team profile entry; the avatar_url and name_color JSON keys map to camelCase properties.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class TeamProfile(
    @Json(name="avatar_url")
    val avatarUrl: String,
    val description: String,
    val lang: String,
    val name: String,
    @Json(name="name_color")
    val nameColor: String,
)
