/*
 * Forwards a domain URL and run-now flag to the manager's retry scheduling.
 */
package app.domain

import com.dortevo.swipsdk.domain.DomainManager

suspend fun scheduleRetryContinuation(
    manager: DomainManager,
    domainUrl: String,
    runImmediately: Boolean
): Any = manager.scheduleRetry(domainUrl, runImmediately)
