package com.belvivia.moss.sdk.model.res

import androidx.annotation.StringRes

/**
 * A unit offered for a custom burn TTL: the allowed amounts [range] (min, max), the unit name
 * ("second", "minute", "hour", "day", "week") and its label.
 */
data class BurnCustomTime(
    val range: List<Long>,
    val unit: String,
    @StringRes val title: Int
) {
    /** Seconds in one [unit]. */
    val ratio: Long
        get() = when (unit) {
            "minute" -> 60L
            "hour" -> 3600L
            "day" -> 86400L
            "week" -> 604800L
            else -> 1L
        }
}
