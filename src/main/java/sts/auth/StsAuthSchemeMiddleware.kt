package sts.auth

import aws.sdk.kotlin.services.sts.b_2
import aws.smithy.kotlin.runtime.client.s_2
import aws.smithy.kotlin.runtime.collections.e_2
import aws.smithy.kotlin.runtime.http.operation.d_2
import aws.smithy.kotlin.runtime.http.operation.g0_2

/**
 * Resolves the auth options for an operation using the client's configured auth scheme provider.
 */
class StsAuthSchemeMiddleware(private val config: b_2.c_2) : d_2 {
    override suspend fun a(request: g0_2): List<*> {
        val builder = StsAuthSchemeParameters.Builder()
        builder.operationName = e_2.b(request.a, s_2.a) as String?
        val authSchemeParameters = StsAuthSchemeParameters(builder)

        return config.q.a(authSchemeParameters)
    }
}
