/*
 * Supplies AWS credentials by trading a Cognito identity pool identity for temporary role
 * credentials from STS, and caches them until they near expiry. resolve checks the cache under a
 * mutex and otherwise calls fetchCredentials. fetchCredentials runs getId, getOpenIdToken and
 * assumeRoleWithWebIdentity in that order, each feeding the next. Both cache fields are written
 * together inside the lock.
 */
package config

import aws.sdk.kotlin.services.cognitoidentity.CognitoIdentityClient
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdRequest
import aws.sdk.kotlin.services.cognitoidentity.model.GetOpenIdTokenRequest
import aws.sdk.kotlin.services.sts.StsClient
import aws.sdk.kotlin.services.sts.model.AssumeRoleWithWebIdentityRequest
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.time.Instant
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CognitoStsCredentialsProvider(
    private val identityPoolId: String,
    private val roleArn: String,
    private val region: String,
) : CredentialsProvider {

    /**
     * Holds the last fetched Credentials value itself, and is read and written only while mutex is
     * held.
     */
    private var cachedProvider: Credentials? = null
    private var cachedExpiration: Instant? = null

    /**
     * The attributes argument is ignored. The lock is held across the fetch, so concurrent callers
     * wait for one fetch instead of each starting their own. For example, with expiration 1000 and
     * now 800, only 200 seconds remain, which is below 300, so a new fetch runs.
     */
    override suspend fun resolve(attributes: Attributes): Credentials {
        return mutex.withLock {
            val cached = cachedProvider
            val expiration = cachedExpiration
            if (cached != null && expiration != null) {
                // Reuse the cached credentials while at least five minutes remain
                if (expiration.epochSeconds - Instant.now().epochSeconds >= 300L) {
                    return@withLock cached
                }
            }

            // If fetchCredentials throws, the old cache stays untouched. If STS returns no
            // expiration, cachedExpiration becomes null, so the next call fetches again.
            val newProvider = fetchCredentials()
            cachedProvider = newProvider
            cachedExpiration = newProvider.expiration
            newProvider
        }
    }

    /**
     * Initialized during construction, so it exists before any call to resolve.
     */
    private val mutex = Mutex()
    private suspend fun fetchCredentials(): Credentials {
        // A new Cognito client is built on every fetch and closed by use. The block's last
        // expression, the token, becomes its result.
        val token = CognitoIdentityClient {
            region = this@CognitoStsCredentialsProvider.region
        }.use { idClient ->
            val idRes = idClient.getId(GetIdRequest { identityPoolId = this@CognitoStsCredentialsProvider.identityPoolId })
            val identityId = idRes.identityId
                ?: throw SwipInternalException(
                    "COGNITO FAIL => Could not get identity ID",
                    SwipInternalExceptionType.AUTH_EXCEPTION,
                )

            // This request needs the identity ID obtained just above, so getId must run first.
            val tokenRes = idClient.getOpenIdToken(
                GetOpenIdTokenRequest {
                    this.identityId = identityId
                },
            )
            tokenRes.token
                ?: throw SwipInternalException(
                    "COGNITO FAIL => Could not get OpenID token",
                    SwipInternalExceptionType.AUTH_EXCEPTION,
                )
        }

        // Created only after the Cognito client has been closed, and closed in turn by use.
        val sts = StsClient {
            region = this@CognitoStsCredentialsProvider.region
        }

        return sts.use { stsClient ->
            val assumedRole = stsClient.assumeRoleWithWebIdentity(
                AssumeRoleWithWebIdentityRequest {
                    this.roleArn = this@CognitoStsCredentialsProvider.roleArn
                    this.webIdentityToken = token
                    roleSessionName = "SwipSDKSession"
                },
            )

            val stsCreds = assumedRole.credentials
                ?: throw SwipInternalException(
                    "STS FAIL => Could not assume role",
                    SwipInternalExceptionType.AUTH_EXCEPTION,
                )

            // A missing key ID or secret becomes an empty string instead of an error. The
            // expiration passes through and drives the cache check in resolve.
            Credentials(
                stsCreds.accessKeyId.orEmpty(),
                stsCreds.secretAccessKey.orEmpty(),
                stsCreds.sessionToken,
                stsCreds.expiration,
            )
        }
    }
}
