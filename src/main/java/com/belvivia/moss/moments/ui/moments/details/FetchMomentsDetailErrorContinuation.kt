/*
 * Turns an API exception into an error UI state on the view model's event channel, always built
 * from one fixed code.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

internal suspend fun MomentsDetailsVM.fetchMomentsDetailError(it: ApiHttpException) {
    eventChannel.emit(UiState.Error(ApiError.convert(778899)))
}
