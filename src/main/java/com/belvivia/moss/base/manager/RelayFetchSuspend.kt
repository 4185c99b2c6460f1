package com.belvivia.moss.base.manager

import app.bot.BotRepository
import com.belvivia.moss.base.util.withRetry
import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 协程体：按 IDs 批量拉取 Relay 事件
 */
internal class RelayFetchSuspend(
    private val mode: Int,
    private val ids: List<String>,
    private val onItem: (NostrEventMessage) -> Unit,
    private val onComplete: (Map<String, String>) -> Unit,
) {

    suspend fun run() {
        // One request carries all ids, so the relay is asked for the whole batch at once.
        val request = FetchEventsRequest(ids)
        // flowOn moves only the fetch upstream onto IO. The collector still runs in the caller's
        // context.
        val flow = flow {
            emit(BotRepository.getInstance().fetchEvents(request))
        }.flowOn(Dispatchers.IO)

        // The retry handler gets the same mode, ids and callbacks, so a retry can reissue the
        // batch and still report through onComplete.
        flow.withRetry(
            RelayFetchRetryHandler(mode, ids, onItem, onComplete),
        ).collect(RelayFetchCollector(onComplete))
    }
}
