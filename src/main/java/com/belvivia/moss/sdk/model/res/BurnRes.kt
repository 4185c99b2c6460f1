package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

/** Reply of the burn status/open calls. */
data class BurnRes(
    @Json(name = "results") val results: List<BurnDataRes> = emptyList()
)
