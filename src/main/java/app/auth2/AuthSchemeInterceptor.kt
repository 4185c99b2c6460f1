/*
 * Acts as an interceptor that builds auth scheme parameters carrying the operation name read from
 * the call context. It returns whatever the injected config produces for those parameters.
 */
package app.auth2

import aws.smithy.kotlin.runtime.client.s_2
import aws.smithy.kotlin.runtime.collections.b
import aws.smithy.kotlin.runtime.http.operation.d_2
import aws.smithy.kotlin.runtime.http.operation.g0_2

public class AppConfigDataAuthSchemeInterceptor(private val config: aws.sdk.kotlin.services.appconfigdata.a_2.c_2) : d_2 {
    override suspend fun a(context: g0_2): Any? {
        val builder = AppConfigDataAuthSchemeParameters.Builder()
        // If this lookup yields null, the parameters constructor below throws
        // IllegalArgumentException.
        builder.operationName = context.a.b(s_2.a)
        val params = AppConfigDataAuthSchemeParameters(builder)
        return config.q.a(params)
    }
}
