/*
 * Sends one join-group request and emits the returned JoinGroupRes into the given FlowCollector.
 * invoke takes an ApiService for the current base URL from the shared map in ContactApiRepository,
 * creating and storing one on first use, then calls joinGroup with the authorization string and
 * request body. Any failure is logged and, while the coroutine is still active, rethrown as an
 * ApiHttpException; after cancellation it is swallowed and nothing is emitted.
 */
package app.contact.join

import com.belvivia.moss.contact.data.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.JoinGroupReq
import com.belvivia.moss.sdk.model.res.JoinGroupRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class JoinGroupFlow(
    private val groupId: String,
    private val authorization: String,
    private val joinGroupReq: JoinGroupReq
) {
    suspend operator fun invoke(collector: FlowCollector<JoinGroupRes>) {
        try {
            val baseUrl = MossSdk.getBaseUrl()
            // Reuse the cached service for this base URL, or create and cache it
            val apiServices = ContactApiRepository.apiServices
            val service = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
                apiServices[baseUrl] = created
                created
            }
            val req = service.joinGroup(authorization, joinGroupReq)
            // Code 0 means success, yet a null data field still fails, as ApiHttpException(-1).
            if (req.code == 0) {
                val data = req.data ?: throw ApiHttpException(-1, "data is null")
                collector.emit(data)
            } else {
                // Only server-reported errors carry groupId; the -1 and 0 exceptions built in the
                // catch block lack it.
                val error = ApiHttpException(req.code, req.msg).apply {
                    this.groupId = this@JoinGroupFlow.groupId
                }
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            }

        } catch (e: Exception) {
            L.e(e)
            // Checked first so a server error keeps its code and groupId instead of being
            // rewrapped as -1.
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
}
