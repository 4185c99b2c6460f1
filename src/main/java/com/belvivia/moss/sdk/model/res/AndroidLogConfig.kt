/*
 * One log setting mapped from JSON; log encryption defaults on.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

data class AndroidLogConfig(
    @Json(name = "encrypt_log_enabled") val encryptLogEnabled: Boolean = true
)
