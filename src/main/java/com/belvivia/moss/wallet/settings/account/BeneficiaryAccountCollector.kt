/*
 * Turns account-list UI states into screen changes for BeneficiaryAccountActivity. Loading shows a
 * spinner. Errors and empty lists fall back to showContent, and a non-empty list shows the account
 * container. Only ADDRESS-type accounts reach the first tab fragment. They are stored in its
 * pendingAccounts and, if its adapter already exists, also pushed into the adapter.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.fragment.app.Fragment
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAccountType
import kotlinx.coroutines.flow.FlowCollector

internal class BeneficiaryAccountCollector(
    private val activity: BeneficiaryAccountActivity,
    private val fragments: ArrayList<Fragment>
) :
    FlowCollector<UiState<List<WalletAccount>>> {
    override suspend fun emit(value: UiState<List<WalletAccount>>) {
        when (value) {
            is UiState.Error -> {
                activity.hideLoading()
                BeneficiaryAccountActivity.showContent(activity)
            }

            is UiState.Loading -> {
                activity.showLoading(true)
            }

            is UiState.Success -> {
                activity.hideLoading()
                // data is asserted non-null, so a Success with null data throws.
                if (value.data!!.isNotEmpty()) {
                    activity.binding.beneficiaryAccountContainer.show()
                    activity.binding.beneficiaryAccountEmptyContainer.hide()
                    // getOrNull gives null for an empty list. A fragment of any other type at
                    // index 0 makes the cast throw.
                    val f = fragments.getOrNull(0) as AccountTabFragment?
                    if (f != null) {
                        // For example, ADDRESS, PUBKEY, ADDRESS keeps two accounts.
                        val accounts = value.data!!.filterTo(ArrayList<WalletAccount>()) { act -> act.type == WalletAccountType.ADDRESS.value }
                        f.pendingAccounts = accounts
                        f.adapter?.adapter?.models = accounts
                    }
                } else {
                    BeneficiaryAccountActivity.showContent(activity)
                }
            }

            UiState.Default -> {}
        }
    }
}
