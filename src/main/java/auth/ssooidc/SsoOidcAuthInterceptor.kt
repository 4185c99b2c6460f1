/*
 * Builds auth scheme parameters from an operation name read out of the request context, then
 * passes them to config.q.a and returns its result.
 */
package auth.ssooidc

import aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.b_2
import aws.smithy.kotlin.runtime.client.s_2
import aws.smithy.kotlin.runtime.collections.e_2
import aws.smithy.kotlin.runtime.http.operation.d_2
import aws.smithy.kotlin.runtime.http.operation.g0_2

/**
 * An auth interceptor to resolve an auth scheme
 */
public class SsoOidcAuthInterceptor(
    private val config: b_2.c_2
) : d_2 {
    override suspend fun a(context: g0_2): Any {
        // The parameters constructor throws if operationName is left null.
        val params = SsoOidcAuthSchemeParameters(SsoOidcAuthSchemeParameters.Builder().apply {
            operationName = e_2.b(context.a, s_2.a)
        })
        return config.q.a(params)
    }
}
