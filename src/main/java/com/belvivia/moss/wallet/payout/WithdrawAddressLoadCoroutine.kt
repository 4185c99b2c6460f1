/*
 * Suspends collecting verifyAddressStateFlow and sends each state to
 * WithdrawAddressStateCollector; the cast expects a PayOutViewModel.
 */
package com.belvivia.moss.wallet.payout

internal class WithdrawAddressLoadCoroutine(private val activity: PayOutActivity) {
    suspend operator fun invoke() {
        (activity.viewModel as PayOutViewModel).verifyAddressStateFlow.collect(WithdrawAddressStateCollector(activity))
    }
}
