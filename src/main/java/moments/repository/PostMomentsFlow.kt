/*
 * Creates a moment by sending CreateMomentsReq through MomentsRepository.apiService and emits the
 * returned MomentsPostData once. A non-zero code is rethrown as ApiHttpException with the server's
 * code and message.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

class PostMomentsFlow(private val req: CreateMomentsReq) {
    suspend fun invoke(collector: FlowCollector<MomentsPostData>) {
        try {
            val momentsApiService = MomentsRepository.apiService

            val response = momentsApiService.postMoments(req, "1")
            // With an inactive coroutine, a failed code returns quietly and nothing is emitted.
            if (response.code != 0) {
                val exception = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw exception
                }
                return
            }
            collector.emit(checkNotNull(response.data) { throw ApiHttpException(-1, "data is null") })
        } catch (e: Exception) {
            // Errors other than ApiHttpException become code 0 when they are an IOException with
            // message "Canceled", and code -1 otherwise; an inactive coroutine swallows them after
            // logging.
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
