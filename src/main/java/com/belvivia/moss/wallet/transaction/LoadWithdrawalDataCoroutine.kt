/*
 * Collects gas results for the withdrawal's currency symbol while the receiving
 * TransactionDetailActivity is at least CREATED. Each result updates the fee view, replaces the
 * activity's gas field and, on success, recomputes the total.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.util.Currency

context(TransactionDetailActivity)
internal suspend fun loadWithdrawalData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // If walletContract or its gasFlow is null, nothing is collected and the fee view stays as
        // it was.
        Env.walletContract?.gasFlow(withdrawal.currency.symbol)?.collect { resultGas ->
            binding.fee.let { feeView ->
                resultGas.onSuccess {
                    // The fee is formatted in the market currency and shown with a leading
                    // approximate sign.
                    feeView.text =
                        "≈$${
                            it.formatCurrency(
                                Currency.getInstance(Env.marketCurrency.currency),
                                SHOW_PEND_DECIMAL
                            )
                        }"
                }.onFailure { th ->
                    feeView.text = "-"
                    th.fire()
                }
                // A failed result sets gas to null, so an earlier fee is dropped and updateTotal
                // is skipped.
                gas = resultGas.getOrNull()

                if (gas != null) updateTotal()
            }

        }

    }
}
