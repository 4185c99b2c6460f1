/*
 * Returns the URL of the next active domain, or null when none is found.
 */
package app.domain

import com.dortevo.swipsdk.domain.DomainManager

suspend fun findNextActiveDomainContinuation(
    manager: DomainManager
): String? {
    return manager.findNextActiveDomain()?.domainUrl
}
