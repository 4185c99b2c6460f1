/*
 * Fetches the replies of one moment and emits the response data into the calling flow. While the
 * coroutine is active, every failure becomes an ApiHttpException. Because the function is an
 * inline suspend extension, emit goes to the collector of the enclosing flow builder.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsRepliesData
import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toQueryMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.IOException

suspend inline fun FlowCollector<MomentsRepliesData>.requestMomentsRepliesFlow(
    momentId: String,
    feedRequest: MomentsFeedReq
) {
    try {
        // The fields of the request are sent as query parameters, and entries with null values are
        // dropped first.
        @Suppress("UNCHECKED_CAST")
        val response = MomentsRepository.apiService.requestMomentsReplies(
            momentId,
            (feedRequest.toQueryMap().filterValues { it != null } as Map<String, String>),
            "1"
        )
        // Code 0 means success. Any other code is thrown with the server's code and message and is
        // then rethrown by the catch below.
        if (response.code == 0) {
            // A success response with no data is reported as error -1.
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            this.emit(data)
        } else {
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(response.code, response.msg)
            }
        }

    } catch (e: Exception) {
        L.e(e)
        // Exceptions already mapped from the response keep their code.
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        // An IOException whose message is "Canceled" becomes code 0, and any other exception
        // becomes code -1. Once the coroutine is inactive, the exception is only logged and
        // nothing is emitted.
        if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
