/*
 * Suspends while collecting walletUserInfoStateFlow and hands every state to
 * AlertErrorStateCollector; the cast expects the activity's view model to be a PayOutViewModel.
 */
package com.belvivia.moss.wallet.payout

internal class AlertErrorLoadCoroutine(private val activity: PayOutActivity) {
    suspend operator fun invoke() {
        (activity.viewModel as PayOutViewModel).walletUserInfoStateFlow.collect(AlertErrorStateCollector(activity))
    }
}
