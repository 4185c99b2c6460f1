// Stand-in for the AWS SDK for Kotlin (its Cognito Identity and AppConfig Data clients are not on Maven Central here; the servers
// cannot be reached): only the members the domain SDK calls. Every call answers "not available", so the SDK falls back.
package aws.sdk.kotlin.services.appconfigdata

import aws.sdk.kotlin.services.appconfigdata.model.GetLatestConfigurationRequest
import aws.sdk.kotlin.services.appconfigdata.model.GetLatestConfigurationResponse
import aws.sdk.kotlin.services.appconfigdata.model.StartConfigurationSessionRequest
import aws.sdk.kotlin.services.appconfigdata.model.StartConfigurationSessionResponse
import aws.sdk.kotlin.services.notAvailable
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import java.io.Closeable

class AppConfigDataClient private constructor(val config: Config) : Closeable {
    class Config {
        var region: String? = null
        var credentialsProvider: CredentialsProvider? = null
    }

    suspend fun startConfigurationSession(input: StartConfigurationSessionRequest): StartConfigurationSessionResponse =
        notAvailable("AppConfig Data")

    suspend fun getLatestConfiguration(input: GetLatestConfigurationRequest): GetLatestConfigurationResponse =
        notAvailable("AppConfig Data")

    override fun close() {}

    companion object {
        operator fun invoke(block: Config.() -> Unit): AppConfigDataClient = AppConfigDataClient(Config().apply(block))
    }
}
