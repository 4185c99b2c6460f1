package com.dortevo.swipsdk.api.repository

import app.domain.probe.DomainProbeRepository
import app.domain.probe.checkDomain as domainProbeCheck
import com.dortevo.swipsdk.api.model.DomainProbeResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Implementation of the [DomainProbeRepository] interface for performing health checks on domains.
 *
 * @property coroutineContext The default coroutine context for handling asynchronous tasks.
 */
internal class ProbeRepositoryImpl(
    private val coroutineContext: CoroutineContext
) : DomainProbeRepository {

    /**
     * Performs a health check on a given domain URL to determine its availability and status.
     *
     * @param domainUrl The URL of the domain to be checked.
     * @return A [DomainProbeResponse] containing the probe results.
     */
    override suspend fun domainHealthCheck(domainUrl: String): DomainProbeResponse {
        // The probe runs on the injected context rather than the caller's, and the caller suspends
        // until it returns.
        return withContext(coroutineContext) { domainProbeCheck(domainUrl) }
    }
}
