/*
 * Posts an interaction on a moment, or a reply to an existing interaction when replyId is not
 * blank, and emits the returned MomentsInteractionsData once. Non-zero response codes and failures
 * are converted to ApiHttpException as long as the coroutine is still active.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsInteractionsData
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

class PostInteractionFlow(
    private val replyId: String,
    private val req: CreateMomentsReq,
    private val momentId: String
) {
    suspend fun invoke(collector: FlowCollector<MomentsInteractionsData>) {
        try {
            val momentsApiService = MomentsRepository.apiService
            // A blank replyId, including one of only spaces, selects the plain interaction
            // endpoint.
            val response = if (replyId.isBlank()) {
                momentsApiService.interactionsMomentsPost(momentId, req, "1")
            } else {
                momentsApiService.interactionsMomentsReplyPost(momentId, replyId, req, "1")
            }
            // For example, code 403 with its message becomes ApiHttpException(403, msg); when the
            // coroutine is inactive, the call returns without emitting.
            if (response.code != 0) {
                val exception = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw exception
                }
                return
            }
            collector.emit(checkNotNull(response.data) { throw ApiHttpException(-1, "data is null") })
        } catch (e: Exception) {
            // Every error is logged; cancellation IOExceptions map to code 0 and others to -1.
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
