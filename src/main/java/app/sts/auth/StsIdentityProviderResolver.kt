/*
 * Maps an auth scheme id to an identity provider. An id matching no branch throws
 * IllegalStateException, saying that the scheme is not configured for the client.
 */
package app.sts.auth

class StsIdentityProviderResolver(
    private val config: aws.sdk.kotlin.runtime.auth.credentials.internal.sts.b_2.c_2,
) : aws.smithy.kotlin.runtime.identity.l_2 {
    override fun a(schemeId: String): aws.smithy.kotlin.runtime.identity.e_2 = when (schemeId) {
        "" -> config.g
        "" -> aws.smithy.kotlin.runtime.http.auth.d_2.a
        else -> error("auth scheme ${aws.smithy.kotlin.runtime.auth.d_2.a(schemeId)} not configured for client")
    }
}
