/*
 * Maps each UiState from the delete-account view model onto the activity. Loading shows the
 * spinner and Error hides it. Success hides the spinner, caches the data as JSON under the key
 * that loadData reads, and renders it as the alert list.
 */
package com.belvivia.moss.wallet.settings.account.delete

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.toJson
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import kotlinx.coroutines.flow.FlowCollector
import app.kv.PreferenceStore

class UiStateCollector(private val activity: DeleteWalletAccountActivity) : FlowCollector<UiState<*>>{

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: UiState<*>) {
        when(value){
            is UiState.Loading ->{
                activity.showLoading(true)
            }
            is UiState.Success<*> ->{
                activity.hideLoading()
                PreferenceStore.getNormalKv().putString("delete_wallet_account_alert", toJson(value.data))
                activity.showAlerts(value.data as List<DeleteWalletAccountAlertInfo>)
            }
            is UiState.Error ->{
                activity.hideLoading()
            }
            UiState.Default -> {}
        }
    }
}
