// Stand-in for the AWS SDK for Kotlin (its Cognito Identity and AppConfig Data clients are not on Maven Central here; the servers
// cannot be reached): only the members the domain SDK calls. Every call answers "not available", so the SDK falls back.
package aws.sdk.kotlin.services.sts.model

import aws.smithy.kotlin.runtime.time.Instant

class AssumeRoleWithWebIdentityRequest private constructor(builder: Builder) {
    val roleArn: String? = builder.roleArn
    val webIdentityToken: String? = builder.webIdentityToken
    val roleSessionName: String? = builder.roleSessionName

    class Builder {
        var roleArn: String? = null
        var webIdentityToken: String? = null
        var roleSessionName: String? = null
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): AssumeRoleWithWebIdentityRequest =
            AssumeRoleWithWebIdentityRequest(Builder().apply(block))
    }
}

class AssumeRoleWithWebIdentityResponse(val credentials: Credentials?)

class Credentials(
    val accessKeyId: String?,
    val secretAccessKey: String?,
    val sessionToken: String?,
    val expiration: Instant?,
)
