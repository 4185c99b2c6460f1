/*
 * Wraps a single text value as a report payload.
 */
package com.belvivia.moss.sdk.model.res

data class ReportData(
    val text: String
)
