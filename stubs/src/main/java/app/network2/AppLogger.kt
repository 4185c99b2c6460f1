// Stand-in for the domain SDK's logger (private SDK, not on Maven Central): only the members its code calls.
package app.network2

import android.util.Log

/** Writes the SDK's log lines to logcat under one tag. */
object AppLogger {
    private const val TAG = "SwipSdk"

    @JvmStatic
    fun log(tag: String?, level: LogLevel, message: String, throwable: Throwable?) {
        Log.println(level.priority, tag ?: TAG, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    @JvmStatic
    fun log(priority: Int, message: String, throwable: Throwable?) {
        Log.println(priority, TAG, message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: TAG, message)
    }

    @JvmStatic
    fun fatal(tag: String?, level: LogLevel, message: String, throwable: Throwable?) = log(tag, level, message, throwable)

    @JvmStatic
    fun i(message: String) = log(Log.INFO, null, message)

    @JvmStatic
    fun d(message: String) = log(Log.DEBUG, null, message)

    @JvmStatic
    fun debug(message: String) = log(Log.DEBUG, null, message)

    @JvmStatic
    fun warn(message: String) = log(Log.WARN, null, message)

    @JvmStatic
    fun logDebug(message: String) = log(Log.DEBUG, null, message)

    @JvmStatic
    fun logError(priority: Int, message: String, throwable: Throwable) = log(Log.ERROR, message, throwable)

    @JvmStatic
    fun logThrowable(priority: Int, message: String, throwable: Throwable) = log(Log.ERROR, message, throwable)

    @JvmStatic
    fun logException(priority: Int, message: String, throwable: Throwable) = log(Log.ERROR, message, throwable)
}
