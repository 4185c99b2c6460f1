/*
 * Specializes the runtime AuthSchemeProvider to take StsAuthSchemeParameters as its input.
 */
package app.sts.auth

interface StsAuthSchemeProvider : aws.smithy.kotlin.runtime.auth.AuthSchemeProvider<StsAuthSchemeParameters>
