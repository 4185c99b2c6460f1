/*
 * Fetches the group state by calling groupState with an empty parameter map, and exposes it as a
 * flow that emits the data once on code 0. A null data field, a non-zero code or any thrown
 * exception instead ends the flow with an ApiHttpException after logging, unless the collecting
 * coroutine is already inactive, in which case the flow completes without emitting.
 */
package app.contact.join

import com.belvivia.moss.contact.data.ApiService
import com.belvivia.moss.sdk.model.res.GroupGenerate
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

fun groupStateSuspend(): Flow<GroupGenerate> {
    return flow {
        // What emit throws (first()'s abort, the collector's own error) passes through unchanged.
        var emitting = false
        try {
            val services = ContactApiRepository.getApiService<ApiService>()
            val res = services.groupState(emptyMap())
            if (res.code == 0) {
                res.data?.let {
                    emitting = true
                    emit(it)
                } ?: kotlin.run {
                    throw ApiHttpException(-1, "data is null")
                }
            } else {
                if (currentCoroutineContext().isActive) throw ApiHttpException(res.code, res.msg)
            }
        } catch (e: Exception) {
            if (emitting) throw e
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) throw e
            // An IOException whose message is exactly "Canceled" maps to code 0 rather than -1.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") throw ApiHttpException(code = 0, message = e.toString())
            if (currentCoroutineContext().isActive) throw ApiHttpException(code = -1, message = e.toString())
        }
    }
}
