/*
 * Uploads a picked image as an avatar and reports the outcome through the base view model's event
 * flow. A call to uploadFile checks that the file is readable, emits Loading, then builds an
 * upload task with the avatar purpose. The upload callbacks then emit Success or Error. A
 * successful upload that returns a URL is also recorded in the file cache.
 */
package com.belvivia.moss.media_preview.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.util.FileUtils
import unnamed.createUploadTaskFromFile
import unnamed.sendUploadEvent
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.res.FileUploadRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

class AvatarPreviewVM : StateViewModel<FileUploadRes>() {

    val mutableState = MutableStateFlow<UiState<FileUploadRes>>(UiState.Default)
    /**
     * This flow is exposed but never updated here; upload results go through eventChannel instead.
     */
    val uiState: StateFlow<UiState<FileUploadRes>> = mutableState

    fun uploadFile(file: File) {
        viewModelScope.launch {
            // An unreadable file ends the coroutine before Loading is emitted, so observers see no
            // state change at all for that call.
            if (!FileUtils.canReadFile(file)) {
                return@launch
            }
            // Upload progress and results go to the base view model's event flow
            eventChannel.emit(UiState.Loading())
            val task = createUploadTaskFromFile(file, FilePurpose.AVATAR)
            // The first lambda handles a finished upload and the second a failure; both call the
            // suspending emit, so sendUploadEvent must run them as suspend functions.
            sendUploadEvent(task, {
                // Only a non-empty URL is cached, mapping the remote URL to the local file path;
                // Success is emitted either way.
                if (!it.response.fileUrl.isNullOrEmpty()) {
                    FileCache.writeFileMap(it.response.fileUrl ?: "", file.path)
                }
                eventChannel.emit(UiState.Success(it.response))
            }, {
                eventChannel.emit(UiState.Error(UiError(it.code, it.message)))
            })
        }
    }
}
