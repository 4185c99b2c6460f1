/*
 * LogWriter that passes every call to Logger, adding decryptLogFile and getDecryptedLogFile for
 * reading the log back; LogDispatcher picks it when encryptLogEnabled is set.
 */
package com.belvivia.moss.sdk.util.log

import com.belvivia.moss.sdk.util.Logger

import java.io.File

class EncryptedLogWriter : LogWriter {
    override fun writeLog(tag: String, msg: String) {
        Logger.writeLog(tag, msg)
    }

    override fun getLogFile(): File? {
        return Logger.getCurrentLogFile()
    }

    fun decryptLogFile(): Boolean {
        return Logger.decryptLogFile()
    }

    fun getDecryptedLogFile(): File? {
        return Logger.getDecryptedLogFile()
    }
}
