/*
 * Fetches relay events by their ids, all in one filter, and collects the results with a
 * RelayFetchCollector built on onComplete. The fetch flow runs on the IO dispatcher. An API HTTP
 * failure goes to relayFetchRetry with the mode, the same filters, an empty item callback and
 * onComplete.
 */
package com.belvivia.moss.base.manager

import app.bot.BotRepository
import app.bot.fetchEvents
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * 协程体：按 IDs 批量拉取 Relay 事件
 */
internal class RelayFetchSuspend(
    private val mode: Int,
    private val ids: List<String>,
    private val onItem: (Event) -> Unit,
    private val onComplete: (List<Event>) -> Unit,
) {

    suspend fun run() {
        val request = FetchEventsRequest(listOf(Filter.createEventIds(ids)))
        val flow = BotRepository.fetchEvents(request).flowOn(Dispatchers.IO)

        flow.catchApiHttpException {
            relayFetchRetry(it, mode, request.filters, {}, onComplete)
        }.collect(RelayFetchCollector(onComplete))
    }
}
