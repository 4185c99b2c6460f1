package app.sts.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthOption as AuthScheme
import aws.smithy.kotlin.runtime.auth.AuthSchemeId

class AuthSchemeResolver(
    val overrideSchemes: List<AuthScheme>?,
) : StsAuthSchemeProvider {
    private val schemeMap: Map<String, List<AuthScheme>> = mapOf(
        "AssumeRoleWithWebIdentity" to listOf(AuthOption(AuthSchemeId.Anonymous)),
    )
    private val defaultSchemes: List<AuthScheme> = listOf(
        AuthOption(AuthSchemeId.AwsSigV4),
    )

    override suspend fun resolveAuthScheme(params: StsAuthSchemeParameters): List<AuthScheme> {
        val schemes = schemeMap[params.operationName] ?: defaultSchemes
        return overrideSchemes?.let { reprioritizeAuthOptions(it, schemes) } ?: schemes
    }
}
