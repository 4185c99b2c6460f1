/*
 * Downloads an encrypted configuration over HTTP, decrypts it with a key supplied as Base64 and
 * parses the JSON into a ConfigResponse. resolve runs its stages in a fixed order: request, status
 * check, body read, decryption and parse. Each stage wraps its failure in a SwipInternalException
 * with its own message prefix. runCatching then turns any throw into a failed Result.
 */
package config

import android.util.Base64
import android.util.Log
import app.config.AesGcmDecryptor as ConfigCipher
import app.config.ConfigException
import app.network2.AppLogger
import app.network3.HttpClients
import com.google.gson.Gson
import com.dortevo.swipsdk.api.ConfigInterface
import com.dortevo.swipsdk.api.model.ConfigResponse
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType

class EncryptedConfigProvider(
    configSecret: String
) : ConfigProvider {

    /**
     * The secret is decoded once at construction, so a malformed secret throws from the
     * constructor and not from resolve.
     */
    private val cipher = ConfigCipher(Base64.decode(configSecret, Base64.NO_WRAP))
    private val gson = Gson()

    override suspend fun resolve(): Result<ConfigResponse> = runCatching {
        // Transport errors are rewrapped as API_EXCEPTION, keeping only the original message.
        val response = try {
            HttpClients.configRetrofit.create(ConfigInterface::class.java).getEncryptedConfig()
        } catch (e: Exception) {
            throw SwipInternalException(
                "CONFIG PROVIDER FAIL => ${e.message}",
                SwipInternalExceptionType.API_EXCEPTION
            )
        }
        val code = response.raw().code
        // A non-2xx status stops here, with the URL and code in the message, for example "(404)".
        if (!response.raw().isSuccessful)
            throw SwipInternalException(
                "CONFIG PROVIDER FAIL => ${response.raw().request.url}($code)",
                SwipInternalExceptionType.API_EXCEPTION
            )

        // A successful response with no body is reported as EMPTY_RESPONSE_EXCEPTION.
        val encryptedPayload = response.body()?.string()
            ?: throw SwipInternalException(
                "CONFIG PROVIDER EMPTY => ${response.raw().request.url}($code)",
                SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
            )

        // Only ConfigException is rewrapped; any other exception from decrypt reaches the failed
        // Result unchanged.
        val decryptedConfig = try {
            cipher.decrypt(encryptedPayload)
        } catch (e: ConfigException) {
            throw SwipInternalException(
                "CONFIG DECRYPTION FAIL => ${e.message}",
                SwipInternalExceptionType.API_EXCEPTION
            )
        }

        AppLogger.log(Log.WARN, null, "Config decrypted successfully")
        gson.fromJson(decryptedConfig, ConfigResponse::class.java)
            ?: throw SwipInternalException(
                "CONFIG PARSE FAIL => decrypted JSON could not be parsed",
                SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
            )
    }
}
