/*
 * Fetches one page of join requests and emits the JoinRequestsRes into the given FlowCollector.
 * The ApiService comes from the per-base-URL cache in ContactApiRepository, built through
 * HttpModule's Retrofit on the first call for a URL. A response code of 0 with non-null data is
 * emitted; any other outcome becomes an ApiHttpException, which is logged and thrown only while
 * the calling coroutine is still active.
 */
package app.contact.join

import com.belvivia.moss.contact.data.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.JoinRequestsRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class JoinRequestsFlow(
    private val groupId: String,
    private val authorization: String,
    private val page: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<JoinRequestsRes>) {
        try {
            val baseUrl = MossSdk.getBaseUrl()
            // Reuse the cached service for this base URL, or create and cache it
            val apiServices = ContactApiRepository.apiServices
            // Keyed by the current base URL, so a changed URL gets a new service instead of one
            // bound to the old host.
            val service = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
                apiServices[baseUrl] = created
                created
            }
            // Page size is fixed at 20, and page is forwarded unchanged in the map passed to
            // joinRequests.
            val req = service.joinRequests(
                authorization,
                mapOf(
                    "page" to page,
                    "pageSize" to 20,
                )
            )
            if (req.code == 0) {
                val data = req.data ?: throw ApiHttpException(-1, "data is null")
                collector.emit(data)
            } else {
                val error = ApiHttpException(req.code, req.msg).apply {
                    // groupId is not sent in the request; it only tags the error for callers.
                    this.groupId = this@JoinRequestsFlow.groupId
                }
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            }

        } catch (e: Exception) {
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
}
