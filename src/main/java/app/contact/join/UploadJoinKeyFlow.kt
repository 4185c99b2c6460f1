/*
 * Uploads a join key for a group and emits the GroupCreateRes that comes back. invoke resolves a
 * cached or newly created ApiService for MossSdk's base URL, sends uploadReq with the
 * authorization string, and then checks the response code. Once the calling coroutine is
 * cancelled, every error path goes quiet, so a cancelled call ends without emitting or throwing.
 */
package app.contact.join

import com.belvivia.moss.contact.data.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.UploadJoinKeyReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class UploadJoinKeyFlow(
    private val groupId: String,
    private val authorization: String,
    private val uploadReq: UploadJoinKeyReq
) {
    suspend operator fun invoke(collector: FlowCollector<GroupCreateRes>) {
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
            val req = service.uploadJoinKey(authorization, uploadReq)
            if (req.code == 0) {
                val data = req.data ?: throw ApiHttpException(-1, "data is null")
                collector.emit(data)
            } else {
                val error = ApiHttpException(req.code, req.msg).apply {
                    this.groupId = this@UploadJoinKeyFlow.groupId
                }
                // When cancelled, this server error is dropped and invoke returns normally.
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            // An IOException whose message is exactly "Canceled" maps to code 0, setting it apart
            // from other failures.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            // Example: a SocketTimeoutException while active is an IOException without that
            // message, so it becomes ApiHttpException(-1, its toString()).
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
