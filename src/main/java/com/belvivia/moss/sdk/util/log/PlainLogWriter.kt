/*
 * LogWriter that hands writes to LogFileManager and reports its current log file; LogDispatcher
 * picks it when encryptLogEnabled is off.
 */
package com.belvivia.moss.sdk.util.log

import com.belvivia.moss.sdk.util.LogFileManager

import java.io.File

class PlainLogWriter : LogWriter {
    override fun writeLog(tag: String, msg: String) {
        LogFileManager.writeLog(tag, msg)
    }

    override fun getLogFile(): File? {
        return LogFileManager.currentLogFile
    }
}
