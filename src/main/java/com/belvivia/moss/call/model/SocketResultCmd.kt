/*
 * Untyped-data variant of the envelope; success means code equals 0.
 */
package com.belvivia.moss.call.model

data class SocketResultCmd(
    val cmd: String,
    val msg: String,
    val code: Int,
    val data: Any?
) {
    val isSuccess: Boolean
        get() = this.code == 0
}
