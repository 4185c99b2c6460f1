/*
 * Converts an ApiHttpException to ApiError and emits it as an error state on the PacketHistoryVM's
 * event channel; it is invoked like a function.
 */
package com.belvivia.moss.wallet.red_packet.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

class PacketHistoryErrorHandler(private val viewModel: PacketHistoryVM){
    suspend operator fun invoke(exception: ApiHttpException) {
        viewModel.eventChannel.emit(UiState.Error(ApiError.convert(exception)))
    }
}
