/*
 * Resolves auth options by looking up the operation name and falling back to a single SigV4
 * option. The result is optionally reordered by the preference list supplied at construction.
 */
package app.auth2

import app.sts.auth.reprioritizeAuthOptions
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId

internal class DefaultAuthSchemeResolver(
    private val authSchemes: List<AuthOption>?,
) : AppConfigDataAuthSchemeResolver {

    /**
     * Empty, so every lookup misses and each operation gets the SigV4 fallback.
     */
    private val schemesByOperation: Map<String, List<AuthOption>> = emptyMap()

    private val fallbackSchemes = listOf(AuthOption(AuthSchemeId.AwsSigV4))

    override suspend fun resolveAuthScheme(params: AppConfigDataAuthSchemeParameters): List<AuthOption> {
        val schemes = schemesByOperation[params.operationName]
            ?: fallbackSchemes

        // A non-null authSchemes reorders the resolved list by preference; otherwise it is
        // returned as is.
        return if (authSchemes != null) reprioritizeAuthOptions(authSchemes, schemes) else schemes
    }
}
