/*
 * Picks auth schemes per operation, using a fixed list for CreateToken and the default list for
 * every other name. When the client supplies its own schemes, both lists are passed to u_2.a.
 */
package auth.ssooidc

import aws.smithy.kotlin.runtime.http.auth.u_2
import aws.smithy.kotlin.runtime.http.auth.y_2

internal class SsoOidcAuthSchemeProvider(val authSchemes: List<y_2>?) : AuthSchemeProvider {
    private val operationSchemes: Map<String, List<y_2>> = mapOf(
        "CreateToken" to listOf(
            aws.smithy.kotlin.runtime.auth.c_2.b("")
        )
    )
    private val defaultSchemes = listOf(y_2.a(31, null))

    override fun a(param: SsoOidcAuthSchemeParameters): List<y_2> {
        val operationAuthSchemes = operationSchemes[param.operationName] ?: defaultSchemes
        val clientAuthSchemes = authSchemes
        // A null authSchemes means the operation list is returned as is.
        return if (clientAuthSchemes == null) operationAuthSchemes else u_2.a(clientAuthSchemes, operationAuthSchemes)
    }
}
