/*
 * Sends a relation sync request and emits the response data, or true when the response has none,
 * into the enclosing flow. MomentsRepository.syncMomentsRelation runs this on the IO dispatcher. A
 * non-zero response code is thrown with the server's code and message.
 */
package moments.repository

import com.belvivia.moss.sdk.model.req.MomentsRelationReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.IOException

suspend inline fun FlowCollector<Any>.syncMomentsRelationFlow(relationRequest: MomentsRelationReq) {
    try {
        // A null response throws a NullPointerException from the !! operator, which the catch
        // turns into code -1.
        val response = MomentsRepository.apiService.syncMomentsRelation(relationRequest, "1")!!
        if (response.code == 0) {
            emit(response.data ?: true)
        } else {
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(response.code, response.msg)
            }
        }

    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        // "Canceled" IOExceptions map to code 0. Nothing is thrown after cancellation.
        if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
