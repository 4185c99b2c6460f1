/*
 * Turns an HTTP failure into a UI error by mapping its code through ApiError.convert and emitting
 * it on the owner's errorChannel.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal class JoinGroupErrorEmitter(private val owner: GroupInfoViewModel) {
    suspend fun run(exception: ApiHttpException) {
        owner.errorChannel.emit(UiState.Error(ApiError.convert(exception.code)))
    }
}
