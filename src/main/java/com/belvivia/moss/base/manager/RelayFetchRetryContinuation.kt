/*
 * Follow-up for a failed relay fetch: it reports the HTTP error through onError, then, while
 * retries remain, waits one second and calls EventFetcher.fetchEvents again with the same filters
 * and callbacks.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.delay

suspend fun relayFetchRetry(
    it: ApiHttpException,
    retry: Int,
    relayRequests: List<Filter>,
    onError: (UiError) -> Any?,
    onFetch: (List<Event>) -> Any?
) {
    // Runs on every failure, including the last one, so callers get one error per failed attempt.
    onError.invoke(ApiError.convert(it.code))
    // A retry of zero or less stops here; with retry 2, the next fetch is made with 1.
    if (retry > 0) {
        L.e(relayRequests.toJson())
        delay(1000)
        EventFetcher.fetchEvents(relayRequests, onError, onFetch, retry - 1)
    }
}
