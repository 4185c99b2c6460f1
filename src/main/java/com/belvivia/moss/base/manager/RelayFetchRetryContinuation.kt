package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.delay

/**
 * Reports the error on every attempt, then waits one second and refetches with retry reduced by
 * one until it reaches zero.
 */
private suspend fun relayFetchRetry(
    it: ApiHttpException,
    retry: Int,
    relayRequests: List<RelayRequest>,
    onError: OnRelayError,
    onFetch: OnRelayEvent?
) {
    // onError fires before the retry check, so callers see one error per failed attempt.
    onError.invoke(ApiError.convert(it.code))
    if (retry > 0) {
        L.e(relayRequests.toJson())
        delay(1000)
        EventFetcher.fetchEvents(relayRequests, onError, onFetch, retry - 1)
    }
}
