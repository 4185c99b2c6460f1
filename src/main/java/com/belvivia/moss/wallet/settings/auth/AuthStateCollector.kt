/*
 * Turns each UiState emitted by the auth view model into a new list of auth rows and a progress
 * indicator state. Loading shows the spinner and progress rows. Error hides the spinner, reports
 * an error flag to the parent under the fragment's request key, and shows failed rows. Success
 * hides the spinner and shows only the icon and action button rows. Default changes nothing.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.core.os.bundleOf

import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletAuthItemActionBtn
import com.belvivia.moss.wallet.model.WalletAuthItemActionDisagree
import com.belvivia.moss.wallet.model.WalletAuthItemIcon
import com.belvivia.moss.wallet.model.WalletAuthItemTips
import com.belvivia.moss.wallet.model.WalletAuthStatus

import kotlinx.coroutines.flow.FlowCollector

class AuthStateCollector<T>(
    val fragment: AuthFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a UiState, because any other type makes this cast throw.
        when (value as UiState<*>) {
            is UiState.Loading -> {
                fragment.content.adapter.models = (arrayListOf(
                    WalletAuthItemIcon(WalletAuthStatus.PROGRESS),
                    WalletAuthItemActionBtn(WalletAuthStatus.PROGRESS),
                    WalletAuthItemActionDisagree(WalletAuthStatus.PROGRESS),
                    WalletAuthItemTips()
                ))

                ViewUtils.show(fragment.binding.progressView)
            }

            UiState.Default -> {}

            is UiState.Error -> {
                ViewUtils.hide(fragment.binding.progressView)

                // The error flag goes out under the fragment's requestKey, so only the parent's
                // listener for that key receives it.
                fragment.parentFragmentManager.setFragmentResult(
                    fragment.requestKey,
                    bundleOf("AuthFragmentResultStatusError" to true)
                )
                // The failed list has no tips row, so the tips row shown while loading disappears.
                fragment.content.adapter.models = (arrayListOf(
                    WalletAuthItemIcon(WalletAuthStatus.FAILED),
                    WalletAuthItemActionBtn(WalletAuthStatus.FAILED),
                    WalletAuthItemActionDisagree(WalletAuthStatus.FAILED),
                ))
            }

            is UiState.Success<*> -> {
                ViewUtils.hide(fragment.binding.progressView)

                // Only two rows remain, so the disagree and tips rows from the earlier states are
                // removed.
                fragment.content.adapter.models = (arrayListOf(
                    WalletAuthItemIcon(WalletAuthStatus.SUCCESS),
                    WalletAuthItemActionBtn(WalletAuthStatus.SUCCESS)
                ))
            }
        }
    }

}
