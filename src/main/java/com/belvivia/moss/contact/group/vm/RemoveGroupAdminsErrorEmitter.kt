/*
 * Maps a failed request's error code through ApiError.convert and emits the result as an error
 * event on the RemoveGroupAdminsAction's eventChannel.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

internal class RemoveGroupAdminsErrorEmitter(
    private val owner: RemoveGroupAdminsAction,
    private val error: UiError
) {
    suspend fun run() {
        owner.eventChannel.emit(UiState.Error(ApiError.convert(error.code)))
    }
}
