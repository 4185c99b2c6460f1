/*
 * Reports unreachable, unreported domains through an authentication retry; success stamps the
 * report time and flags them reported, failure is logged.
 */
package app.domain

import app.auth.withAuthRetry
import app.network2.AppLogger
import com.dortevo.swipsdk.domain.DomainManager

suspend fun reportUnreachableDomainsLambda(manager: DomainManager) {
    // Copies are taken under the lock, so the network call runs without holding it.
    val domainsToReport = synchronized(manager.domainList) {
        manager.domainList.filter { !it.isReachable && !it.isReported }.map { it.copy() }
    }
    if (domainsToReport.isEmpty()) return

    val reportResult = withAuthRetry(manager.authenticationHandler) {
        reportProblematicDomainsLambda(manager, domainsToReport)
    }

    val error = reportResult.exceptionOrNull()
    if (error == null) {
        manager.reportTimeStamp.set(System.currentTimeMillis())
        synchronized(manager.domainList) {
            domainsToReport.forEach { domain ->
                val index = manager.domainList.indexOfFirst { it.domainUrl == domain.domainUrl }
                if (index >= 0) {
                    manager.domainList[index] = manager.domainList[index].copy(
                        isReported = true
                    )
                }
            }
        }
    } else {
        AppLogger.logException(1, "Report domains failed", error)
    }
}
