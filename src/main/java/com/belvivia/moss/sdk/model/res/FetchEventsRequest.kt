package com.belvivia.moss.sdk.model.res

import com.belvivia.moss.sdk.nostr.model.Filter

/**
 *      request: RequestBody= {
 *         "filters": [
 *             filter
 *         ]
 *     }
 *
 */
class FetchEventsRequest(val filters: List<Filter>) {
}
