/*
 * Wraps a nullable callback as a one-argument function whose behaviour depends on kind. Kinds 0,
 * 1, 3 and 5 forward the value and return Unit, kind 2 passes null, and kind 4 casts the value to
 * UiError, forwards it and logs it. Any other kind returns a Throwable copy or null.
 */
package app.decor

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.util.L

class ErrorCallbackAdapter(val kind: Int, val callback: ((Any?) -> Any?)?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                callback!!(value)
                Unit
            }
            1 -> {
                // Kind 1 skips a null callback, while kinds 0 to 5 throw NullPointerException on
                // one.
                callback?.invoke(value)
                Unit
            }
            2 -> {
                callback!!(null)
                Unit
            }
            3 -> {
                callback!!(value)
                Unit
            }
            4 -> {
                val error = value as UiError
                callback!!(error)
                L.e("\u767b\u5f55\u65f6  \u65e7\u6709\u7fa4\u7ec4\u5347\u7ea7\u5931\u8d25 ${error.code} ${error.message}")
                Unit
            }
            5 -> {
                callback!!(value)
                Unit
            }
            // Builds a copy of the exception; the copy is dropped if its message does not match the original
            else -> {
                val error = value as Throwable
                runCatching {
                    val copy = callback!!(error) as Throwable
                    // A copy is kept if its message equals the original's message or the
                    // original's toString(). For example, with the original message "timeout", a
                    // copy with message "timeout" is kept. A callback failure or a non-Throwable
                    // result also yields null.
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                }.getOrNull()
            }
        }
    }
}
