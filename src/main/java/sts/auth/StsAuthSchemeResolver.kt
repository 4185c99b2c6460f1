/*
 * Resolver type tied to StsAuthSchemeParameters, adding no members of its own.
 */
package sts.auth

import aws.smithy.kotlin.runtime.auth.e_2

internal interface StsAuthSchemeResolver : e_2<StsAuthSchemeParameters>
