/*
 * Maps an auth scheme ID to an identity source: a matching ID returns config.g, and any other ID
 * fails with IllegalStateException naming the scheme.
 */
package auth.ssooidc

import aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.b_2
import aws.smithy.kotlin.runtime.identity.e_2
import aws.smithy.kotlin.runtime.identity.l_2

public class SsoOidcIdentityResolver internal constructor(private val config: b_2.c_2) : l_2 {
    override fun a(schemeId: String): e_2 = when (schemeId) {
        "" -> config.g
        "" -> aws.smithy.kotlin.runtime.http.auth.d_2.a
        else -> error("auth scheme ${aws.smithy.kotlin.runtime.auth.d_2.a(schemeId)} not configured for client")
    }
}
