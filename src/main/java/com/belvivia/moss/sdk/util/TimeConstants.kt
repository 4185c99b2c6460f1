package com.belvivia.moss.sdk.util

/**
 * Durations in seconds, each built from the previous one, e.g. DAY_IN_SECONDS = 24 × 3600 = 86400.
 */
object TimeConstants {
    const val MINUTE_IN_SECONDS = 60L
    const val HOUR_IN_SECONDS = 60 * MINUTE_IN_SECONDS
    const val DAY_IN_SECONDS = 24 * HOUR_IN_SECONDS
    const val WEEK_IN_SECONDS = 7 * DAY_IN_SECONDS
    const val MONTH_IN_SECONDS = 30 * DAY_IN_SECONDS
    const val YEAR_IN_SECONDS = 365 * DAY_IN_SECONDS
}
