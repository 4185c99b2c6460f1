/*
 * Body for sendReport, which carries the reported domains as a plain list of strings.
 */
package com.dortevo.swipsdk.api.model

data class ReportRequest(
    val domains: List<String>
)
