/*
 * Payload of a call check result, carrying the toast key from JSON field toast_key.
 */
package com.belvivia.moss.call.model

import com.squareup.moshi.Json

open class CallCheck(@Json(name = "toast_key") open val toastKey: String)
