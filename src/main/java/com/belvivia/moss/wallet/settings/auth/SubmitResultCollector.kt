/*
 * Reacts to the outcome of submitting agreements. Loading shows the spinner, and Error hides it
 * and shows a toast with the exception message. Success either finishes the host activity or pops
 * the fragment and reports back to the caller, depending on the fragment's isUpdate flag.
 */
package com.belvivia.moss.wallet.settings.auth

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitResultCollector(
    private val fragment: UserAgreementFragment,
) : FlowCollector<UiState<Unit>> {

    override suspend fun emit(value: UiState<Unit>) {
        when (value) {
            is UiState.Loading -> fragment.showLoading()
            is UiState.Success -> {
                fragment.hideLoading()
                // isUpdate selects the activity-result path; otherwise the fragment-result path is
                // used under the fragment's requestKey.
                if (fragment.isUpdate) {
                    // -1 is Activity.RESULT_OK, so the calling activity sees success before this
                    // one finishes.
                    fragment.getActivity()?.setResult(-1)
                    fragment.getActivity()?.finish()
                } else {
                    val requestKey = fragment.requestKey
                    val bundle = Bundle()
                    bundle.putBoolean("resultAgreementOk", true)
                    // The back stack is popped first and the result is set afterwards. The
                    // listener registered for requestKey receives a bundle with resultAgreementOk
                    // set to true.
                    fragment.getParentFragmentManager().popBackStack()
                    fragment.setFragmentResult(requestKey, bundle)
                }
            }

            is UiState.Error -> {
                fragment.hideLoading()
                Toaster.show(value.e.message)
            }

            UiState.Default -> Unit
        }
    }
}
