/*
 * Builds StsAuthSchemeParameters whose operation name is a value looked up from the call context,
 * then returns what config.q.a yields for them. The constructor throws IllegalArgumentException
 * when that lookup gives null.
 */
package app.sts.auth

import aws.smithy.kotlin.runtime.client.s_2
import aws.smithy.kotlin.runtime.http.operation.g0_2

class StsAuthSchemeAdapter(
    private val config: aws.sdk.kotlin.runtime.auth.credentials.internal.sts.b_2.c_2,
) : aws.smithy.kotlin.runtime.http.operation.d_2 {
    override suspend fun a(context: g0_2): List<AuthScheme> {
        val builder = StsAuthSchemeParameters.Builder()
        builder.operationName = aws.smithy.kotlin.runtime.collections.e_2.b(context.a, s_2.a) as String?
        val params = StsAuthSchemeParameters(builder)
        val schemes = config.q.a(params)
        return schemes
    }
}
