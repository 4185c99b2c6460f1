package sts.auth

import aws.smithy.kotlin.runtime.auth.c_2
import aws.smithy.kotlin.runtime.http.auth.u_2
import aws.smithy.kotlin.runtime.http.auth.y_2

internal class DefaultStsAuthSchemeResolver(
    val overrideSchemes: List<*>?,
) : StsAuthSchemeResolver {

    /**
     * Default schemes used on a per operation basis.
     */
    private val schemesByOperation = mapOf(
        "AssumeRoleWithSAML" to listOf(c_2.b(""))
    ,
            "AssumeRoleWithWebIdentity" to listOf(c_2.b(""))
        )

    /**
     * Default schemes if a per operation scheme is not set.
     */

    private val defaultSchemes = listOf(
        y_2.a(31, null),
    )

    /**
     * Compute the set of supported schemes for the operation, presenting the options to configuration and computing
     * which schemes should be used.
     */
    override fun a(
        params: StsAuthSchemeParameters,
    ): List<*> {

        val supportedAuthSchemes = schemesByOperation[params.operationName] ?: defaultSchemes

        return overrideSchemes?.let { u_2.a(it, supportedAuthSchemes) } ?: supportedAuthSchemes
    }
}
