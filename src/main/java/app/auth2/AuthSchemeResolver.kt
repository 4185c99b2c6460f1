/*
 * Declares the auth scheme provider keyed by AppConfigData auth scheme parameters.
 */
package app.auth2

import aws.smithy.kotlin.runtime.auth.AuthSchemeProvider

public interface AppConfigDataAuthSchemeResolver : AuthSchemeProvider<AppConfigDataAuthSchemeParameters>
