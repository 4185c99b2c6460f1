/*
 * Handles a failed domain: marks its entry unreachable and unreported, clears it as active, picks
 * the next domain, then reports problem domains.
 */
package app.domain

import com.dortevo.swipsdk.domain.DomainManager

suspend fun domainFailureLambda(manager: DomainManager, domainUrl: String) {
    synchronized(manager.domainList) {
        val index = manager.domainList.indexOfFirst { it.domainUrl == domainUrl }
        if (index >= 0) {
            manager.domainList[index] = manager.domainList[index].copy(isReachable = false, isReported = false)
        }
    }
    // Clears the active domain only while it still equals the failed URL, so a newer choice
    // survives.
    manager.currentActiveDomain.compareAndSet(domainUrl, "")
    manager.findAndUpdateNextActiveDomain()
    manager.reportProblematicDomainsToBE()
}
