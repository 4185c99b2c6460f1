/*
 * Records one domain probe: whether it was reachable, its latency if any, optional exception
 * details, and the probe time.
 */
package com.dortevo.swipsdk.api.model

import com.dortevo.swipsdk.util.exception.DomainProbeExceptionType

data class DomainProbeResponse(
    val domainUrl: String,
    val isReachable: Boolean,
    val latencyMs: Long?,
    val exceptionType: DomainProbeExceptionType? = null,
    val exceptionMessage: String? = null,
    val probeTimestamp: Long
)
