/*
 * Base error type; each instance privately stores its creation time in milliseconds.
 */
package com.belvivia.moss.sdk.model

open class UiError(val code: Int, val message: String?) {
    // Default error code 400
    constructor(message: String?) : this(400, message)

    private val timestamp = System.currentTimeMillis()
}
