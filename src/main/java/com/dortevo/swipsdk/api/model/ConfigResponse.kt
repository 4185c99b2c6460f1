/*
 * Holds a list of base URLs and three integer frequencies; this class does not state their units.
 */
package com.dortevo.swipsdk.api.model

data class ConfigResponse(
    val base_urls: List<String>,
    val fetch_frequency: Int,
    val probing_frequency: Int,
    val report_frequency: Int
)
