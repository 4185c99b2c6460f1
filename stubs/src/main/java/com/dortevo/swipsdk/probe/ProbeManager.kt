// Stand-in for the domain SDK's probe loop (private SDK, not on Maven Central): only the members its code calls.
package com.dortevo.swipsdk.probe

import com.dortevo.swipsdk.config.ConfigManager
import com.dortevo.swipsdk.domain.DomainManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** While the app is in the foreground, probes the active domain every probingFrequency seconds. */
class ProbeManager(
    private val coroutineContext: CoroutineContext,
    private val domainManager: DomainManager,
    private val probeCoordinator: ProbeCoordinator
) {
    private var probingJob: Job? = null

    fun startProbingLoop() {
        probingJob?.cancel()
        probingJob = CoroutineScope(coroutineContext).launch {
            while (isActive) {
                probeCoordinator.probeActiveDomain()
                domainManager.reportProblematicDomainsToBE()
                delay(ConfigManager.probingFrequency.get() * 1000L)
            }
        }
    }

    fun stopProbing() {
        probingJob?.cancel()
        probingJob = null
    }
}
