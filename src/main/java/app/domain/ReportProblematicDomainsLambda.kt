/*
 * Sends just the URLs of the given domains to the repository and returns its Result.
 */
package app.domain

import com.dortevo.swipsdk.api.model.SwipDomain
import com.dortevo.swipsdk.domain.DomainManager

suspend fun reportProblematicDomainsLambda(
    manager: DomainManager,
    domains: List<SwipDomain>
): Result<Unit> = manager.domainRepository.reportProblematicDomains(domains.map { it.domainUrl })
