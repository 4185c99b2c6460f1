package com.dortevo.swipsdk.util.exception

import android.util.Log
import app.network2.AppLogger
import java.io.IOException

/***
 * SDK internal error wrapper.
 */
class SwipInternalException(
    override val message: String,
    val type: SwipInternalExceptionType,
    override val cause: Throwable? = null,
) : IOException(message, cause)


/***
 * Logs an internal SDK error, falling back to the type name.
 */
fun SwipInternalExceptionType.errorHandle(errorMessage: String? = null) {
    /**
     * Logs only; nothing is thrown and no listener is called.
     */
    AppLogger.log(Log.WARN, errorMessage ?: name, null)
}
