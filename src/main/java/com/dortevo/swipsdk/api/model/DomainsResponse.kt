/*
 * Domain list returned by getDomains, with the timestamp kept as an unparsed string.
 */
package com.dortevo.swipsdk.api.model

data class DomainsResponse(
    val domains: List<String>,
    val timestamp: String
)
