package auth.ssooidc

import aws.smithy.kotlin.runtime.auth.e_2

/**
 * Auth scheme provider
 */
public interface AuthSchemeProvider : e_2<SsoOidcAuthSchemeParameters>
