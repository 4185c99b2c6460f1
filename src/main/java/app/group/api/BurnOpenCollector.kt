/*
 * Calls the burn-open endpoint once per collection and emits the response data, turning every
 * failure into an ApiHttpException while the coroutine is still active.
 */
package app.group.api

import com.belvivia.moss.base.data.BurnApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.BurnOpenReq
import com.belvivia.moss.sdk.model.res.BurnRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class BurnOpenCollector(private val request: BurnOpenReq) {
    suspend fun collect(collector: FlowCollector<BurnRes>) {
        try {
            val service = BurnRepository.getService<BurnApiService>()
            val response = service.burnOpen(request)

            // Any non-zero code is a failure; this exception is caught below, logged and rethrown
            // with its code intact.
            if (response.code != 0) {
                val e = ApiHttpException(response.code, response.msg)
                if (coroutineContext.isActive) {
                    throw e
                }
                return
            }

            // A success code with no body is reported as code -1.
            val data = response.data ?: throw ApiHttpException(-1, "data is null")
            collector.emit(data)

        } catch (e: Exception) {
            L.e(e)
            // API errors keep their code, an IOException whose message is exactly "Canceled"
            // becomes code 0, and anything else becomes -1; once the coroutine is inactive, the
            // exception is only logged and collect returns.
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            } else if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            } else if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
