/*
 * Holds the data for creating a group, with Moshi mapping requiresReview, rolesSig and adminSig to
 * snake_case JSON keys; review, picture, notice and disbanded default to off or null.
 */
package com.belvivia.moss.sdk.nostr.model

import com.squareup.moshi.Json

class CreateGroup(
    var name: String,
    @Json(name = "requires_review")
    var requiresReview: Boolean = false,
    var picture: String? = null,
    var notice: String? = null,
    var members: List<String>,
    var roles: List<List<String>>,
    @Json(name = "roles_sig")
    var rolesSig: String,
    @Json(name = "admin_sig")
    val adminSig: String,
    val disbanded: Boolean = false
)
