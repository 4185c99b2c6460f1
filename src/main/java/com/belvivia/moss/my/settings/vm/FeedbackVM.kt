/*
 * Runs the feedback screen's uploads and submission, with a Boolean success value carried in
 * UiState on the inherited stateFlow. uploadFile uploads a picked image to the AVATAR bucket. It
 * emits Loading first, then hands errors to FileUploadErrorHandler and results to
 * FileUploadSuccessCollector together with the caller's action. uploadLogFile zips the current log
 * file and uploads it on the IO dispatcher. The upload is an async job whose Deferred is kept in
 * uploadJob, so the URL can be awaited later. submitText starts FeedbackSendCoroutine on IO, and
 * submitFeedback posts the final Feedback through MyRepository.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository
import com.belvivia.moss.my.net.MyRepository
import com.belvivia.moss.my.settings.FeedbackSubmitAction
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.Feedback
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.log.LogDispatcher
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlin.io.readBytes
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedbackVM : StateViewModel<Boolean>() {
    var selectedMedia: LocalMedia? = null
    /**
     * Each uploadLogFile call replaces this with a new Deferred. Its result is the log file URL,
     * or null when there is no log file or the zip or upload fails.
     */
    var uploadJob: Deferred<String?>? = null
    suspend fun submitFeedback(feedback: Feedback) {
        L.i("Feedback feedback start!")
        // collect suspends until the post flow completes, so submitFeedback returns only after
        // FeedbackSuccessCollector or FeedbackErrorHandler has seen the outcome.
        MyRepository.postFeedback(feedback).catchApiHttpException { FeedbackErrorHandler(this)(it) }
            .collect(FeedbackSuccessCollector(this))
    }

    fun uploadLogFile() {
        // async rather than launch, so the URL can be read later by awaiting uploadJob.
        // Dispatchers.IO keeps the zipping and byte reading off the main thread.
        uploadJob = viewModelScope.async(Dispatchers.IO) {
            L.i("Feedback uploadLogFile() start")
            val logFile = LogDispatcher.getLogFile()
            // With no log file the Deferred completes at once with null and nothing is uploaded.
            if (logFile == null) {
                L.i("Feedback uploadLogFile() no log file found")
                L.i("Feedback uploadLogFile() end, logFileUrl: null")
                return@async null
            } else {
                L.i("Feedback uploadLogFile() start logFile.path: ${logFile.path}, logFile.length(): ${logFile.length()}")
            }
            var logFileUrl: String? = null
            var errorCallback: (() -> Unit)? = null
            val successCallback: (() -> Unit)? = null
            try {
                val compressFile = FileUtils.zipFile(logFile)
                L.i("Feedback uploadLogFile() compressFileToZip zipFile.path: ${compressFile.path}, zipFile.length(): ${compressFile.length()}")
                // The whole zip is read into memory, so the upload body is as large as
                // compressFile.length().
                val fileByteArray = compressFile.inputStream().use { it.readBytes() }
                FileTransferRepository.uploadFileFlow(
                    bucket = FilePurpose.CHAT,
                    fileName = compressFile.name,
                    byteArray = fileByteArray
                ).catchApiHttpException {
                        L.d(it)
                        L.i("Feedback uploadLogFile() catchApiHttpException message: ${it.message}")
                        errorCallback?.invoke()
                        // Rethrowing sends the API error to the outer catch, which logs it and
                        // leaves the result null.
                        throw it
                    }.collect {
                        L.i("Feedback uploadLogFile() succeed! logFileUrl: ${it.fileUrl}")
                        // If the flow emits more than once, the last fileUrl is the one returned.
                        logFileUrl = it.fileUrl
                        successCallback?.invoke()
                    }
            } catch (e: Throwable) {
                L.e(e, "Feedback uploadLogFile() error: ${e.message}")
                errorCallback?.invoke()
                logFileUrl = null
            }
            if (logFileUrl == null) {
                L.i("Feedback uploadLogFile() no log file found")
            }
            L.i("Feedback uploadLogFile() end, logFileUrl: $logFileUrl")
            // The async block's last expression is the value that uploadJob.await() returns.
            logFileUrl
        }
    }


    fun submitText(input: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The text goes in with the uploaded screenshot and the log file's URL.
            FeedbackSendCoroutine(this@FeedbackVM, input)()
        }
    }

    fun uploadFile(file: LocalMedia?, action: FeedbackSubmitAction) {
        // A null pick is ignored and leaves selectedMedia as it was.
        if (file == null) return
        // selectedMedia is updated before the readability check, so it changes even when the file
        // can't be read.
        selectedMedia = file
        val fileObj = File(file.path)
        viewModelScope.launch {
            // For an unreadable file nothing is emitted at all, not even Loading.
            if (FileUtils.canReadFile(fileObj)) {
                stateFlow.emit(UiState.Loading())
                val fileName = fileObj.name
                val fileByteArray = fileObj.inputStream().use { it.readBytes() }
                FileTransferRepository.uploadFileFlow(
                    bucket = FilePurpose.AVATAR,
                    fileName = fileName,
                    byteArray = fileByteArray
                ).catchApiHttpException { FileUploadErrorHandler(this@FeedbackVM)(it) }
                    .collect(FileUploadSuccessCollector(this@FeedbackVM, action))
            }
        }
    }

}
