/*
 * Common contract for the plain and encrypted writers that LogDispatcher chooses between.
 */
package com.belvivia.moss.sdk.util.log

import java.io.File

interface LogWriter {
    fun writeLog(tag: String, msg: String)
    fun getLogFile(): File?
}
