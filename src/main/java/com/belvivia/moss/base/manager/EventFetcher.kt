package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.nostr.Nostr
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EventFetcher {
    @JvmField
    var scope: CoroutineScope? = CoroutineScope(Dispatchers.IO)

    /**
     * [onError] hears of a fetch that cannot start because no relay client is running; the
     * positional callers pass it before [fetchSuccess].
     */
    fun fetchEvents(
        filters: List<Filter>,
        onError: (UiError) -> Any? = {},
        fetchSuccess: (List<Event>) -> Any?,
        limit: Int = -1,
        afterTask: ((Boolean) -> Any?)? = null
    ) {
        // The scope may have been cleared to null, so it is recreated before launching.
        if (scope == null) {
            scope = CoroutineScope(Dispatchers.IO)
        }
        scope?.launch {
            if (Nostr.getInstance() == null) {
                onError(ApiError.NetworkError())
                return@launch
            }
            // Filters are tracked by their position in the list.
            val ends = mutableMapOf<Int, Boolean>()
            // The loop runs until every filter's position is recorded in ends.
            while (ends.size != filters.size) {
                val resultList = mutableListOf<Event>()
                // Filters with the same p tags, until and since (or, without p tags, the same
                // ids) are fetched in one call.
                val groupedFilters =
                    filters.indices.filter { !ends.contains(it) }.groupBy { index ->
                        val filter = filters[index]
                        filter.takeIf { it ->
                            !it.p.isNullOrEmpty()
                        }?.let {
                            it.p?.joinToString() + it.until + it.since
                        } ?: kotlin.run { filter.ids?.joinToString() ?: "" }
                    }
                groupedFilters.forEach { entry ->
                    val result = Nostr.getInstance()?.fetchAwaitEvents(entry.value.map { filters[it] }, 5_000)
                    result?.let {
                        resultList.addAll(it)
                    }
                    // Filters are marked ended even when the fetch returned nothing, so they are
                    // not fetched again.
                    entry.value.forEach { ends[it] = true }
                }
                fetchSuccess.invoke(resultList)
                // A limit of -1 or 0 never stops early.
                if (limit > 0 && resultList.size >= limit) {
                    break
                }
            }
            afterTask?.invoke(true)
        }
    }
}
