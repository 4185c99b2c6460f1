// Stand-in for the domain SDK's config source contract (private SDK, not on Maven Central): only the members its code calls.
package config

import com.dortevo.swipsdk.api.model.ConfigResponse

interface ConfigProvider {
    suspend fun resolve(): Result<ConfigResponse>
}
