package com.belvivia.moss.sdk.util

import android.util.Log

/**
 * App-wide log: each call takes any values (text, objects, throwables) and prints them with android.util.Log.
 */
object L {

    private const val TAG = "Moss"

    private fun format(msg: Array<out Any?>): String {
        if (msg.isEmpty()) return ""
        val first = msg[0]
        if (msg.size > 1 && first is String && first.contains("%")) {
            try {
                return String.format(first, *msg.copyOfRange(1, msg.size).map { text(it) }.toTypedArray())
            } catch (e: Exception) {
            }
        }
        return msg.joinToString(" ") { text(it) }
    }

    private fun text(value: Any?): String {
        return when (value) {
            is Throwable -> Log.getStackTraceString(value)
            else -> value.toString()
        }
    }

    @JvmStatic
    fun v(vararg msg: Any?) {
        Log.v(TAG, format(msg))
    }

    @JvmStatic
    fun d(vararg msg: Any?) {
        Log.d(TAG, format(msg))
    }

    @JvmStatic
    fun i(vararg msg: Any?) {
        Log.i(TAG, format(msg))
    }

    @JvmStatic
    fun w(vararg msg: Any?) {
        Log.w(TAG, format(msg))
    }

    @JvmStatic
    fun e(vararg msg: Any?) {
        Log.e(TAG, format(msg))
    }

    @JvmStatic
    fun reportLog(vararg msg: Any?) {
        Log.e(TAG, format(msg))
    }
}
