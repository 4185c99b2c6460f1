// Stand-in for the domain SDK's start-up flow (private SDK, not on Maven Central), under the name its caller imports.
package swip

import com.dortevo.swipsdk.SwipSdk
import com.dortevo.swipsdk.util.exception.errorHandle
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Authenticates the client, then starts probing: the cached domain is checked first, then the
 * domain list is fetched. A failed authentication goes to the client's listener.
 */
@Suppress("FunctionName")
suspend fun CheckWithdrawAmountCollector(sdk: SwipSdk) {
    val (result, exception) = suspendCancellableCoroutine { continuation ->
        sdk.authManager.auth(sdk.clientIdentifier) { result, exception ->
            continuation.resume(result to exception)
        }
    }
    if (result) {
        sdk.initManagers()
        sdk.domainManager.verifyCachedDomainHealthCheck()
        sdk.domainManager.fetchDomains()
    } else {
        (exception as? Exception ?: Exception(exception)).errorHandle(sdk.swipEventListener)
    }
}
