/*
 * Turns each UiState from AccountVM's event channel into changes on AccountActivity. Loading shows
 * the spinner. Success hides it, sets RESULT_OK and leaves the screen. Errors hide it and show a
 * message. Default changes nothing.
 */
package com.belvivia.moss.wallet.settings.account

import android.app.Activity
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

internal class AccountActivityStateCollector(
    private val activity: AccountActivity,
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        activity.apply {
            when (value) {
                is UiState.Loading -> showLoading(true)

                is UiState.Success -> {
                    hideLoading()
                    // The result is set before onBackPressed so that the caller receives RESULT_OK
                    // when the activity finishes.
                    setResult(Activity.RESULT_OK)
                    onBackPressed()
                }

                UiState.Default -> {}
                is UiState.Error -> {
                    hideLoading()
                    // A missing active user is shown inline, the same as an invalid pubkey; other
                    // errors go to Toaster.show with their message.
                    if (value.e is MossError.NotFoundActiveUserError) {
                        showStatusError(R.string.crypto_wallet_recipients_add_velrivel_pubkey_no)
                    } else {
                        Toaster.show(value.e.message)
                    }
                }
            }
        }
    }

}
