/*
 * Runs the manager's health check on the cached domain.
 */
package app.domain

import com.dortevo.swipsdk.domain.DomainManager

suspend fun verifyCachedDomainContinuation(
    manager: DomainManager
): Unit = manager.verifyCachedDomainHealthCheck()
