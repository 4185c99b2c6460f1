/*
 * Typed result envelope; isSuccess holds only when code equals 0.
 */
package com.belvivia.moss.call.model

data class SocketResult<T>(
    val cmd: String,
    val data: T?,
    val msg: String,
    val code: Int
) {
    val isSuccess: Boolean
        get() = code == 0
}
