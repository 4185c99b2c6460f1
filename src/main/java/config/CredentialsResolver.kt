/*
 * Declares one argument-free suspending call that returns AWS credentials.
 */
package config

import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials

interface CredentialsResolver {
    suspend fun resolve(): Credentials
}
