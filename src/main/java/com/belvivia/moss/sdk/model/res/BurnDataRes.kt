package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/** Burn state of one message: its id, a [BurnResStatus] value and, once read, the burn time. */
data class BurnDataRes(
    @Json(name = "id") var id: String,
    @Json(name = "state") val state: Int,
    @Json(name = "burn_at") val burnAt: Long? = null
)
