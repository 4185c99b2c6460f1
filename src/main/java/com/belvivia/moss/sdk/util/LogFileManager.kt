/*
 * Keeps a text log in the app's external cache directory, capped at MAX_LINES lines. writeLog
 * timestamps each message and appends it on an IO coroutine. addNewLine and checkLogFile are both
 * synchronized on the object, so a trim never overlaps an append. A trim runs in the background on
 * first use if the file already exists, and again on every read of currentLogFile.
 */
package com.belvivia.moss.sdk.util

import android.util.Log
import androidx.annotation.WorkerThread
import com.belvivia.moss.sdk.MossSdk
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object LogFileManager {
    /**
     * Resolved when the object is first touched, so MossSdk must already have a context by then.
     */
    private val logFile = File(MossSdk.getContext().externalCacheDir, "velrivel.log")
    private const val TAG = "LogFileManager"
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
    private const val MAX_LINES = 40000
    private const val LOG_FILE = "velrivel.log"

    init {
        try {
            if (logFile.exists()) {
                scope.launch {
                    checkLogFile()
                }
            } else {
                logFile.createNewFile()
            }
        } catch (e: Exception) {
            Log.e(TAG, "init error: ${e.message}")
        }
    }

    /**
     * Runs on the calling thread, holding the same lock as the trim so writes do not interleave.
     */
    @Synchronized
    internal fun addNewLine(content: String) {
        logFile.appendText("$content\n")
    }

    // Trims the log file to its newest MAX_LINES lines via a temporary file.
    @Synchronized
    private fun checkLogFile(): Boolean {
        try {
            if (!logFile.exists()) {
                return true
            }
            val file = File(MossSdk.getContext().externalCacheDir, "velrivel.tmp")
            file.deleteOnExit()

            file.createNewFile()

            val charset = Charsets.UTF_8
            // The file is read twice, once to count and once to copy, while appends are held off.
            val totalLines = logFile.useLines(charset) { it.count() }
            if (totalLines <= MAX_LINES) {
                return true
            }
            // Example: 40,250 lines drops the first 250, keeping the newest 40,000.
            val linesToSkip = totalLines - MAX_LINES
            logFile.useLines(charset) { lines ->
                file.bufferedWriter(charset).use { writer ->
                    lines.drop(linesToSkip).forEach { line ->
                        writer.write(line)
                        writer.newLine()
                    }
                }
            }

            // Replaces the log with the trimmed copy; the method returns true whether or not this
            // swap succeeds, and false only when an exception is thrown.
            if (logFile.delete() && file.renameTo(logFile)) {
                Log.d(TAG, "log file drop success")
            }
            return true
        } catch (e: Exception) {
            Log.e(TAG, "checkLogFile error: ${e.message}")
            return false
        }
    }

    val currentLogFile: File?
        @WorkerThread
        get() {
            // Trims first so the caller gets at most MAX_LINES lines; trimming does file I/O,
            // hence the worker-thread annotation.
            return if (checkLogFile()) {
                logFile
            } else {
                null
            }
        }

    fun writeLog(
        tag: String,
        msg: String,
    ) {
        // The timestamp is taken inside the coroutine, so it records when the write runs, not when
        // writeLog was called.
        scope.launch {
            try {
                addNewLine(
                    "${formatter.format(Instant.now())} $tag : $msg",
                )
            } catch (e: Exception) {
                Log.e(TAG, "writeLog error: ${e.message}")
            }
        }
    }
}
