package app.domain

import com.dortevo.swipsdk.domain.DomainManager

/**
 * Fetches the domain list from the domain repository.
 * @return Result<List<SwipDomain>>
 */
internal suspend fun DomainManager.fetchDomainsJob() = domainRepository.fetchDomains()
