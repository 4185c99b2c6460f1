/*
 * Starts an avatar upload of a file for the group info view model, emitting loading first and
 * routing success and failure results back to that view model's coroutine handlers.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.FilePurpose
import java.io.File
import com.belvivia.moss.media_preview.uploader.UploadResult
import kotlinx.coroutines.CoroutineScope
import unnamed.createUploadTaskFromFile
import unnamed.sendUploadEvent

internal class FileUploadEmitter(private val file: File, private val vm: GroupInfoViewModel) {
    suspend fun emit(scope: CoroutineScope) {
        // An unreadable file returns here, so no loading state is ever emitted for it.
        if (!FileUtils.canReadFile(file)) return
        vm.uploadState.emit(UiState.Loading())

        val task = createUploadTaskFromFile(file, FilePurpose.AVATAR)
        val uploadFile: suspend (UploadResult.Success) -> Unit = { vm.uploadFileCoroutine(it) }
        val uploadError: suspend (UploadResult.Failed) -> Unit = { vm.uploadErrorCoroutine(it) }

        sendUploadEvent(task, uploadFile, uploadError)
    }
}
