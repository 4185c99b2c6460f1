package com.belvivia.moss.wallet.settings.auth.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.net.http.ApiHttpException

/** Reports a failed signed-agreements request on the view model's event channel. */
internal class FetchSignedAgreementsErrorHandler(
    private val vm: UserAgreementVM
) : suspend (ApiHttpException) -> Unit {
    override suspend fun invoke(error: ApiHttpException) {
        vm.eventChannel.emit(UiState.Error(ApiError.convert(error.code)))
    }
}
