package com.belvivia.moss.wallet.settings.auth.vm

import app.wallet.flow.agreeServiceAgreementFlow
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Signs the given agreement ids and reports the outcome on the view model's agreements flow.
 */
internal suspend fun AgreeRequestCoroutine(vm: UserAgreementVM, ids: List<Any?>) {
    vm.agreements.emit(UiState.Loading())
    agreeServiceAgreementFlow(ids.filterIsInstance<Int>())
        .flowOn(Dispatchers.IO)
        .catchApiHttpException { vm.agreements.emit(UiState.Error(ApiError.convert(it.code))) }
        .collect { vm.agreements.emit(UiState.Success(Unit)) }
}
