package com.belvivia.moss.sdk.util

import android.util.Log
import com.belvivia.moss.sdk.util.log.LogDispatcher

/**
 * App-wide log: each call takes any values (text, objects, throwables), prints them with android.util.Log
 * and appends them to the log file through [LogDispatcher] once the SDK is set up.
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
        val text = format(msg)
        Log.v(TAG, text)
        toFile("V", text)
    }

    @JvmStatic
    fun d(vararg msg: Any?) {
        val text = format(msg)
        Log.d(TAG, text)
        toFile("D", text)
    }

    @JvmStatic
    fun i(vararg msg: Any?) {
        val text = format(msg)
        Log.i(TAG, text)
        toFile("I", text)
    }

    @JvmStatic
    fun w(vararg msg: Any?) {
        val text = format(msg)
        Log.w(TAG, text)
        toFile("W", text)
    }

    @JvmStatic
    fun e(vararg msg: Any?) {
        val text = format(msg)
        Log.e(TAG, text)
        toFile("E", text)
    }

    @JvmStatic
    fun reportLog(vararg msg: Any?) {
        val text = format(msg)
        Log.e(TAG, text)
        toFile("E", text)
    }

    private val writing = ThreadLocal<Boolean>()

    private fun toFile(level: String, text: String) {
        if (writing.get() == true) return
        writing.set(true)
        try {
            LogDispatcher.writeLog("$level/$TAG", text)
        } catch (e: Throwable) {
        } finally {
            writing.set(false)
        }
    }
}
