/*
 * Exposes transaction-detail work as shared flows of UiState and launches each call in
 * viewModelScope, so running jobs are cancelled when the view model is cleared. Every method
 * except rejectGroupTransfer hands off to a separate action or continuation object.
 * rejectGroupTransfer builds its flow here and emits Loading, then Success or Error.
 */
package com.belvivia.moss.wallet.transaction.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.RejectGroupTransferFlowCollector
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.CheckWithdrawAmountReq
import com.belvivia.moss.wallet.model.TransactionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TransactionDetailViewModel : StateViewModel<TransactionDetail>() {
    /**
     * These flows keep no replay, so an emission made while nothing collects is dropped, and the
     * UI must subscribe before calling the matching method.
     */
    private val _detail = MutableSharedFlow<UiState<TransactionDetail>>()
    private val _withdraw = MutableSharedFlow<UiState<Any>>()
    private val _cancel = MutableSharedFlow<UiState<Any>>()
    private val _approval = MutableSharedFlow<UiState<Any>>()
    private val _reject = MutableSharedFlow<UiState<Any>>()
    private val _rejectResult = MutableSharedFlow<UiState<Any>>()

    val detailState = _detail
    val withdrawState = _withdraw
    val cancelState = _cancel
    val approvalState = _approval
    val rejectState = _reject
    val rejectResult = _rejectResult
    /**
     * Each *Input val is the same object as its *State counterpart, so emitting through either
     * reaches collectors of both.
     */
    val rejectInput = _reject
    val cancelInput = _cancel
    val approvalInput = _approval
    val withdrawInput = _withdraw
    /**
     * detailInput is a separate flow from _detail and detailState.
     */
    val detailInput = MutableSharedFlow<UiState<Any>>()

    fun fetchDetail(groupId: String) {
        viewModelScope.launch {
            ClaimTransferContinuation(this@TransactionDetailViewModel, groupId)()
        }
    }

    fun deleteDraft(groupId: String) {
        viewModelScope.launch {
            RefundTransferAction(this@TransactionDetailViewModel, groupId).execute()
        }
    }

    fun createTransfer(txHash: String, chainId: String, caller: String) {
        viewModelScope.launch {
            AcceptGroupTransferContinuation(this@TransactionDetailViewModel, chainId, caller, txHash)()
        }
    }

    fun checkWithdrawAmount(req: CheckWithdrawAmountReq) {
        viewModelScope.launch {
            CheckWithdrawAmountContinuation(this@TransactionDetailViewModel, req)()
        }
    }

    fun cancelTransaction(transferId: String?) {
        viewModelScope.launch {
            FetchTransactionAction(this@TransactionDetailViewModel, transferId).execute()
        }
    }

    fun approveTransaction(txHash: String, chainId: String) {
        viewModelScope.launch {
            FetchWalletMarketSymbolAction(this@TransactionDetailViewModel, txHash, chainId).execute()
        }
    }

    fun reloadDetail() {
        viewModelScope.launch {
            FetchWalletUserProfileAction().execute()
        }
    }

    fun rejectGroupTransfer(groupId: String, transferId: String, message: String) {
        viewModelScope.launch {
            // Loading goes to rejectResult, not rejectState, before any request work starts.
            _rejectResult.emit(UiState.Loading())
            // The builder passes its own collector to RejectGroupTransferFlowCollector, and
            // nothing runs until the collect call below.
            val flow = flow<TransactionOrder> { RejectGroupTransferFlowCollector(groupId, transferId, message).collect(this) }
            // API failures are reported as an error state instead of being thrown
            flow.flowOn(Dispatchers.IO).catchApiError {
                _rejectResult.emit(UiState.Error(ApiError.convert(it.code)))
            }.collect {
                // Each emitted order becomes its own Success state.
                _rejectResult.emit(UiState.Success(it))
            }
        }
    }
}
