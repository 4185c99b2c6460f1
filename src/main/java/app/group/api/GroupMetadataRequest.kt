/*
 * Fetches the latest group metadata and emits it into the calling flow at most once. Every failure
 * is logged and rethrown as an ApiHttpException while the coroutine is active; once it is not, the
 * call returns with nothing emitted.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupMetadataLatestReq
import com.belvivia.moss.sdk.model.res.GroupMetadataLatestRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toQueryMap
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<GroupMetadataLatestRes>.groupMetadataRequest(
    batchReq: GroupBatchReq,
    metadataReq: GroupMetadataLatestReq
) {
    // Held outside the try so that emit runs after the handler, which means exceptions thrown by
    // the collector reach the caller unwrapped.
    var data: GroupMetadataLatestRes? = null
    try {
        val api = GroupRepository.resolveService()
        val res = api.metadataLatest(HashMap<String?, String?>(batchReq.toQueryMap()), metadataReq)
        if (res.code == 0) {
            // A success code without a body is treated as error code -1, and the catch below logs
            // and rethrows it.
            data = res.data ?: throw ApiHttpException(-1, "data is null")
        } else if (currentCoroutineContext().isActive) throw ApiHttpException(res.code, res.msg)
    } catch (e: Exception) {
        L.e(e)
        // Failures only propagate while the collector is still active
        when (e) {
            is ApiHttpException -> {
                if (currentCoroutineContext().isActive) throw e
            }

            else -> {
                if (currentCoroutineContext().isActive) {
                    // Example: IOException("Canceled") becomes ApiHttpException(0,
                    // "java.io.IOException: Canceled"), and any other non-API exception gets code
                    // -1.
                    if (e is IOException && e.message == "Canceled") {
                        throw ApiHttpException(0, e.toString())
                    } else {
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
    }
    if (data != null) emit(data)

}
