// Stand-in for the AWS SDK for Kotlin (its Cognito Identity and AppConfig Data clients are not on Maven Central here; the servers
// cannot be reached): only the members the domain SDK calls. Every call answers "not available", so the SDK falls back.
package aws.sdk.kotlin.services.sts

import aws.sdk.kotlin.services.notAvailable
import aws.sdk.kotlin.services.sts.model.AssumeRoleWithWebIdentityRequest
import aws.sdk.kotlin.services.sts.model.AssumeRoleWithWebIdentityResponse
import java.io.Closeable

class StsClient private constructor(val config: Config) : Closeable {
    class Config {
        var region: String? = null
    }

    suspend fun assumeRoleWithWebIdentity(input: AssumeRoleWithWebIdentityRequest): AssumeRoleWithWebIdentityResponse =
        notAvailable("STS")

    override fun close() {}

    companion object {
        operator fun invoke(block: Config.() -> Unit): StsClient = StsClient(Config().apply(block))
    }
}
