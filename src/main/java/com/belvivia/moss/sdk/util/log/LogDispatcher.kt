/*
 * Routes log writes and log-file lookups to one LogWriter chosen from the remote Android log
 * config on first use. The lazy writer keeps that choice for the object's lifetime, while create
 * builds a fresh writer from the current config on each call.
 */
package com.belvivia.moss.sdk.util.log

import com.belvivia.moss.sdk.util.RemoteConfigUtils

import java.io.File

object LogDispatcher {

    private val logWriter: LogWriter by lazy {
        createLogWriter()
    }

    private fun createLogWriter(): LogWriter {
        return if (RemoteConfigUtils.getAndroidLogConfig().encryptLogEnabled) {
            EncryptedLogWriter()
        } else {
            PlainLogWriter()
        }
    }

    fun create(): LogWriter = createLogWriter()

    fun writeLog(tag: String, msg: String) {
        logWriter.writeLog(tag, msg)
    }

    fun getLogFile(): File? {
        return logWriter.getLogFile()
    }

    fun getEncryptedLogWriter(): EncryptedLogWriter? {
        // Null when the plain writer was chosen.
        return logWriter as? EncryptedLogWriter
    }
}
