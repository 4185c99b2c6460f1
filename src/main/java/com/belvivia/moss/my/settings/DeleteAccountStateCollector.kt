/*
 * Turns each emitted UiState from the delete flow into UI on the popup fragment. Loading shows the
 * indicator. Success logs out the current user and runs AccountSwitchAction. Error hides the
 * indicator and then shows either a modal alert or a toast, depending on the error code.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

class DeleteAccountStateCollector<T>(
    @JvmField val fragment: DeleteAccountPopUpFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value is cast to UiState, whatever T is; a value of any other type fails
        // here.
        val state = value as UiState<*>
        if (state is UiState.Loading) {
            fragment.showLoading()
        } else if (state is UiState.Success) {
            val user = UserManager.getCurrentUser()
            // With no current user, success does nothing further.
            if (user != null) {
                try {
                    UserManager.logout(true) { AccountSwitchAction(user, fragment).invoke() }
                } catch (e: Exception) {
                    // Exceptions thrown by logout are only logged, so the collector keeps
                    // receiving states.
                    L.e(e)
                }
            }
        } else if (state is UiState.Error) {
            fragment.hideLoading()
            // Only code 5905 gets the modal alert; every other error code falls through to the
            // retry-later toast.
            if (state.e.code == 5905) {
                // A no-op listener is registered on the alert's request key with this fragment as
                // lifecycle owner, so a result posted under that key is received and dropped.
                fragment.requireActivity().supportFragmentManager
                    .setFragmentResultListener(
                        "alert_dialog_request_key",
                        fragment,
                    ) { _, _ -> }
                AlertDialogFragment.newInstance(
                    R.string.delete_account_precondition_wallet_not_terminated_popup_title,
                    R.string.delete_account_precondition_wallet_not_terminated_popup_content,
                    null,
                    R.string.crypto_wallet_general_i_got_it_btn,
                    null,
                ).show(
                    fragment.requireActivity().supportFragmentManager,
                    "AlertDialogFragment",
                )
            } else {
                Toaster.show(R.string.delete_account_failed_retry_later_toast)
            }
        }
    }
}
