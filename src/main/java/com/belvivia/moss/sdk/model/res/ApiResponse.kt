/*
 * Generic response envelope holding a status code, a message and an optional payload.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    var data: T?
)
