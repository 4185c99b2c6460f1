package com.belvivia.moss.wallet.settings.auth.vm

import app.wallet.flow.fetchServiceAgreement
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the agreements the user still has to sign and reports them on the view model's event
 * channel.
 */
internal suspend fun FetchServiceAgreementCoroutine(vm: UserAgreementVM) {
    vm.eventChannel.emit(UiState.Loading())
    flow<WalletServiceAgreementDataRes> { fetchServiceAgreement() }
        .flowOn(Dispatchers.IO)
        .catchApiHttpException { vm.eventChannel.emit(UiState.Error(ApiError.convert(it.code))) }
        .collect { vm.eventChannel.emit(UiState.Success(it)) }
}
