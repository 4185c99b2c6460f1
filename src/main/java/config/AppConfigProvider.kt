/*
 * Fetches a configuration from AWS AppConfig and turns it into a ConfigResponse. resolve builds a
 * client from the stored region and credentials, then starts a configuration session to get an
 * initial token. It trades that token for the latest configuration, decodes the bytes as text and
 * maps the JSON with Gson. Any throw, including the SwipInternalException raised for a missing
 * token, empty body or null parse, becomes a failed Result through runCatching and does not reach
 * the caller.
 */
package config

import aws.sdk.kotlin.services.appconfigdata.AppConfigDataClient
import aws.sdk.kotlin.services.appconfigdata.model.GetLatestConfigurationRequest
import aws.sdk.kotlin.services.appconfigdata.model.StartConfigurationSessionRequest
import com.google.gson.Gson
import com.dortevo.swipsdk.api.model.ConfigResponse
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType

class AppConfigProvider(
    private val applicationId: String,
    private val environmentId: String,
    private val configurationProfileId: String,
    private val credentialsProvider: CognitoStsCredentialsProvider,
    private val region: String,
) : ConfigProvider {
    private val gson = Gson()
    override suspend fun resolve(): Result<ConfigResponse> = runCatching {
        // A new client is built on every call, so no session or token carries over between calls;
        // use closes it once the text is read.
        val appConfigDataClient = AppConfigDataClient {
            region = this@AppConfigProvider.region
            credentialsProvider = this@AppConfigProvider.credentialsProvider
        }
        val configuration = appConfigDataClient.use { client ->
            val tRequest = StartConfigurationSessionRequest {
                applicationIdentifier = applicationId
                environmentIdentifier = environmentId
                configurationProfileIdentifier = configurationProfileId
            }
            // GetLatestConfiguration needs this token, so a null token ends the fetch here.
            val token =
                client.startConfigurationSession(tRequest).initialConfigurationToken ?: throw SwipInternalException(
                    "APPCONFIG FAIL => Could not get configuration token",
                    SwipInternalExceptionType.API_EXCEPTION
                )

            val request = GetLatestConfigurationRequest {
                configurationToken = token
            }
            val result = client.getLatestConfiguration(request)

            // A null body and a zero-length string both count as empty.
            result.configuration?.decodeToString()?.takeIf { it.isNotEmpty() }
                ?: throw SwipInternalException(
                    "APPCONFIG EMPTY => Configuration response is empty",
                    SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
                )
        }

        // Gson returns null instead of throwing for input such as the JSON literal null; malformed
        // JSON throws, and runCatching captures that as well.
        gson.fromJson(configuration, ConfigResponse::class.java)
            ?: throw SwipInternalException(
                "APPCONFIG PARSE FAIL => JSON could not be parsed",
                SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
            )
    }
}
