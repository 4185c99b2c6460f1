/*
 * Sends a moments settings update and emits the response data, or true when the response carries
 * none, into the enclosing flow. Errors map the same way as the other requests: a non-zero code is
 * passed through, a "Canceled" IOException becomes 0, and anything else becomes -1.
 */
package moments.repository

import com.belvivia.moss.sdk.model.req.MomentsSettingReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.IOException

suspend inline fun FlowCollector<Any>.updateMomentsSettingsFlow(settingsRequest: MomentsSettingReq) {
    try {
        // The !! operator makes a null response fail as a NullPointerException, which is reported
        // below as code -1.
        val response = MomentsRepository.apiService.updateMomentsSettings(settingsRequest, "1")!!
        if (response.code == 0) {
            emit(response.data ?: true)
        } else {
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(response.code, response.msg)
            }
        }

    } catch (e: Exception) {
        // Every exception is logged, including those swallowed once the coroutine is no longer
        // active.
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
