/*
 * Fetches events through the repository's profile service and emits the list once, as a cold flow
 * that emits nothing on failure. Nonzero codes and null payloads become ApiHttpException, and
 * other exceptions are mapped to code 0 or -1, but only while the collector is active.
 */
package app.bot

import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

fun BotRepository.fetchProfileEvents(request: FetchEventsRequest): Flow<List<Event>> =
    flow {
        var data: List<Event>? = null
        try {
            // The service comes from getProfileService each time the flow is collected, not from
            // the base-URL map.
            val apiService = getProfileService()
            val resp = apiService.fetchEvents(request)!!
            if (resp.code == 0) {
                data = resp.data ?: throw ApiHttpException(-1, "data is null")
            } else {
                val error = ApiHttpException(resp.code, resp.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) throw e
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            // Reached for any other exception, such as the NullPointerException from a null
            // response; once inactive, errors are dropped and data stays null.
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        data?.let { emit(it) }
    }
