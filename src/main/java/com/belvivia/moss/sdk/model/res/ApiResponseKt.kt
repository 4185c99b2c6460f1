/*
 * Helpers that count code 0 with non-null data as success, then unwrap the payload or report the
 * failure.
 */
package com.belvivia.moss.sdk.model.res

@Suppress("UNCHECKED_CAST")
fun <T> ApiResponse<T>.fold(): Any {
    return if (this.isSuccess() && data != null) {
        data as Any
    } else this
}

fun <T> ApiResponse<T>.fold(onSuccess: (T) -> Unit, onFailure: (Int, String) -> Unit) {
    if (this.isSuccess() && data != null) {
        onSuccess.invoke(data!!)
    } else {
        onFailure.invoke(code, msg)
    }
}

fun ApiResponse<*>.isSuccess(): Boolean = this.code == 0
