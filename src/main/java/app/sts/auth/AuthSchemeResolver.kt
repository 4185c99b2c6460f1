/*
 * Chooses auth options for each STS operation: AssumeRoleWithWebIdentity uses anonymous auth, and
 * every other operation uses SigV4. When overrideSchemes is non-null, the result comes from
 * reprioritizeAuthOptions(overrideSchemes, chosen list); otherwise the chosen list is returned
 * unchanged.
 */
package app.sts.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId

class AuthSchemeResolver(
    val overrideSchemes: List<AuthOption>?,
) : StsAuthSchemeProvider {
    private val schemeMap: Map<String, List<AuthOption>> = mapOf(
        "AssumeRoleWithWebIdentity" to listOf(AuthOption(AuthSchemeId.Anonymous)),
    )
    private val defaultSchemes: List<AuthOption> = listOf(
        AuthOption(AuthSchemeId.AwsSigV4),
    )

    override suspend fun resolveAuthScheme(params: StsAuthSchemeParameters): List<AuthOption> {
        val schemes = schemeMap[params.operationName] ?: defaultSchemes
        return overrideSchemes?.let { reprioritizeAuthOptions(it, schemes) } ?: schemes
    }
}
