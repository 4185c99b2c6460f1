/*
 * Drives account create, delete and rename requests and a user-metadata lookup. Each account call
 * first emits Loading on the inherited event channel, then collects the service flow, turning API
 * errors into an Error state and each emitted value into Success. Metadata goes through a separate
 * shared flow, uiState. The emitter classes and UserMetadataCallback are handed this view model so
 * they can write into that flow.
 */
package com.belvivia.moss.wallet.settings.account.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletAccountModifyReq
import com.belvivia.moss.wallet.model.WalletAccountType
import kotlinx.coroutines.flow.MutableSharedFlow
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.launch
import service.AccountService
import app.viewmodel.StateViewModel

class AccountVM : StateViewModel<Any>() {

    /**
     * With default settings it has no replay, so states emitted before a collector subscribes are
     * lost.
     */
    val uiState = MutableSharedFlow<UiState<UserMetadata>>()

    /**
     * This is the same flow object as uiState, not a copy.
     */
    val metadataState = uiState

    fun createAccount(nickname: String, content: String, type: WalletAccountType) {
        viewModelScope.launch {
            eventChannel.emit(UiState.Loading())
            AccountService.createWalletAccountFlow(nickname, type, content)
                .catchApiError {
                    eventChannel.emit(UiState.Error(ApiError.convert(it)))
                }.collect {
                    eventChannel.emit(UiState.Success(it))
                }
        }
    }

    fun deleteAccount(accountId: Long) {
        viewModelScope.launch {
            eventChannel.emit(UiState.Loading())
            AccountService.deleteWalletAccountFlow(accountId)
                .catchApiError {
                    eventChannel.emit(UiState.Error(ApiError.convert(it)))
                }.collect {
                    eventChannel.emit(UiState.Success(it))
                }
        }
    }

    fun modifyAccount(accountId: Long, nickname: String) {
        viewModelScope.launch {
            eventChannel.emit(UiState.Loading())
            val req = WalletAccountModifyReq(nickname)
            AccountService.modifyWalletAccountFlow(accountId, req)
                .catchApiError {
                    eventChannel.emit(UiState.Error(ApiError.convert(it)))
                }.collect {
                    eventChannel.emit(UiState.Success(it))
                }
        }
    }

    fun loadUserMetadata(userId: String?) {
        viewModelScope.launch {
            uiState.emit(UiState.Loading())
            // A null userId becomes an empty id list. The callback gets the view model and the id
            // so it can report the result.
            GroupOperateManager.fetchProfiles(listOfNotNull(userId), UserMetadataCallback(this@AccountVM, userId))
        }
    }

}
