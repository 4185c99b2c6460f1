/*
 * Moshi model holding front_offline_time from a sync state message.
 */
package com.belvivia.moss.call.model

import com.squareup.moshi.Json

data class CallSyncState(
    @Json(name = "front_offline_time") val frontOfflineTime: Int,
)
