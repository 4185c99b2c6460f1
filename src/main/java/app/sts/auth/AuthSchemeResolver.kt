package app.sts.auth

import aws.smithy.kotlin.runtime.http.auth.u_2
import aws.smithy.kotlin.runtime.http.auth.y_2

class AuthSchemeResolver(
    val overrideSchemes: List<AuthScheme>?,
) : StsAuthSchemeProvider {
    private val schemeMap: Map<String, List<AuthScheme>> = mapOf(
        "AssumeRoleWithWebIdentity" to listOf(aws.smithy.kotlin.runtime.auth.c_2.b("")),
    )
    private val defaultSchemes: List<AuthScheme> = listOf(
        y_2.a(),
    )

    override fun a(params: StsAuthSchemeParameters): List<AuthScheme> {
        val schemes = schemeMap[params.operationName] ?: defaultSchemes
        return overrideSchemes?.let { u_2.a(it, schemes) } ?: schemes
    }
}
