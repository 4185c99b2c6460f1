/*
 * Report payload; Moshi reads and writes reportId under the JSON key report_id.
 */
package com.belvivia.moss.home.model

import com.squareup.moshi.Json

data class Report(
    val type: String,
    @Json(name = "report_id")
    val reportId: String,
)
