/*
 * Reply to sendReport, holding a message, a string timestamp and a received integer.
 */
package com.dortevo.swipsdk.api.model

data class ReportResponse(
    val message: String,
    val timestamp: String,
    val received: Int
)
