/*
 * Fetches the domain list with authentication retry and records the fetch time whether it succeeds
 * or fails. On success it merges new domains into domainList without duplicating URLs, and it
 * picks an active domain only when none is set.
 */
package app.domain

import app.auth.withAuthRetry
import app.network2.AppLogger
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.domain.DomainManager

suspend fun DomainManager.fetchDomainsAndActivateJob() {
    withAuthRetry(authenticationHandler) {
        fetchDomainsJob()
    }.onFailure { exception ->
        AppLogger.logThrowable(1, "Fetch domains failed", exception)
        fetchTimeStamp.set(System.currentTimeMillis())
        // After a failed fetch with no active domain, the no-available-domain handler runs.
        if (currentActiveDomain.get().isEmpty()) {
            handleNoAvailableDomain()
        }
    }.onSuccess { fetchedDomains ->
        AppLogger.log(5, null, "Fetch domains success")
        AppLogger.debug("[DOMAIN_FETCHED] => ${fetchedDomains.size} domains @ " + "${System.currentTimeMillis()} by ${AuthManager.userId.get()}")
        fetchTimeStamp.set(System.currentTimeMillis())
        synchronized(domainList) {
            fetchedDomains.forEach { newDomain ->
                if (domainList.none { it.domainUrl == newDomain.domainUrl }) {
                    domainList.add(newDomain)
                }
            }
        }
        if (currentActiveDomain.get().isEmpty()) {
            findAndUpdateNextActiveDomain()
        }
    }
}
