// Stand-in for the domain SDK's probe coordinator (private SDK, not on Maven Central): only the members its code calls.
package com.dortevo.swipsdk.probe

import com.dortevo.swipsdk.domain.DomainManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Runs one probe round: checks the active domain and moves on to the next reachable one when it fails. */
class ProbeCoordinator(
    private val domainManager: DomainManager,
    private val coroutineContext: CoroutineContext
) {
    suspend fun probeActiveDomain() = withContext(coroutineContext) {
        val active = domainManager.getCurrentActiveDomain()
        if (active.isEmpty()) {
            domainManager.findAndUpdateNextActiveDomain()
        } else if (!domainManager.domainHealthCheck(domainUrl = active)) {
            domainManager.reportProblematicDomain(active)
        }
    }
}
