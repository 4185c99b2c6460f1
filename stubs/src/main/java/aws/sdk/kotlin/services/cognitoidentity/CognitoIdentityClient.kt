// Stand-in for the AWS SDK for Kotlin (its Cognito Identity and AppConfig Data clients are not on Maven Central here; the servers
// cannot be reached): only the members the domain SDK calls. Every call answers "not available", so the SDK falls back.
package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.services.cognitoidentity.model.GetIdRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdResponse
import aws.sdk.kotlin.services.cognitoidentity.model.GetOpenIdTokenRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetOpenIdTokenResponse
import aws.sdk.kotlin.services.notAvailable
import java.io.Closeable

class CognitoIdentityClient private constructor(val config: Config) : Closeable {
    class Config {
        var region: String? = null
    }

    suspend fun getId(input: GetIdRequest): GetIdResponse = notAvailable("Cognito Identity")

    suspend fun getOpenIdToken(input: GetOpenIdTokenRequest): GetOpenIdTokenResponse = notAvailable("Cognito Identity")

    override fun close() {}

    companion object {
        operator fun invoke(block: Config.() -> Unit): CognitoIdentityClient = CognitoIdentityClient(Config().apply(block))
    }
}
