/*
 * Crash settings mapped from JSON keys: crash handling defaults on, background crash display off.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

data class AndroidCrashConfig(
    @Json(name = "crash_enabled") val crashEnabled: Boolean = true,
    @Json(name = "show_crash_activity_in_background") val showCrashActivityInBackground: Boolean = false,
)
