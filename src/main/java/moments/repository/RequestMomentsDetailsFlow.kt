/*
 * Fetches one moment's details by id and emits the MomentsPostData from the response once, using
 * the same code check and error mapping as the other moment flows.
 */
package moments.repository

import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException
import kotlin.coroutines.coroutineContext

class RequestMomentsDetailsFlow(private val momentId: String) {
    suspend fun invoke(collector: FlowCollector<MomentsPostData>) {
        try {
            val momentsApiService = MomentsRepository.apiService
            val response = momentsApiService.requestMomentsDetails(momentId, "1")
            // A null data field with code 0 is turned into ApiHttpException(-1, "data is null") by
            // the emit below.
            if (response.code != 0) {
                val exception = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw exception
                }
                return
            }
            collector.emit(checkNotNull(response.data) { throw ApiHttpException(-1, "data is null") })
        } catch (e: Exception) {
            // The catch also receives that exception, so an ApiHttpException thrown inside the try
            // reaches the caller unchanged while the coroutine is active.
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
