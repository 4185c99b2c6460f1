/*
 * Pairs a payload with the ResultSource it came from.
 */
package com.belvivia.moss.sdk.model.res

data class ApiSourceResponse<T>(
    val source: ResultSource,
    var data: T,
)
