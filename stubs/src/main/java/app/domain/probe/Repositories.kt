// Stand-in for the domain SDK's repository contracts (private SDK, not on Maven Central): only the members its code calls.
package app.domain.probe

import com.dortevo.swipsdk.api.model.DeviceInfo
import com.dortevo.swipsdk.api.model.DomainProbeResponse
import com.dortevo.swipsdk.api.model.SwipDomain

interface AuthRepository {
    suspend fun auth(apiKey: String, clientId: String, deviceInfo: DeviceInfo): Result<String>
}

interface DomainRepository {
    suspend fun fetchDomains(): Result<List<SwipDomain>>
    suspend fun reportProblematicDomains(domainUrls: List<String>): Result<Unit>
}

interface DomainProbeRepository {
    suspend fun domainHealthCheck(domainUrl: String): DomainProbeResponse
}
