/*
 * Feeds the view model's symbol info flow into a VerifyStateCollector for the activity.
 */
package com.belvivia.moss.wallet.transfer

internal class CheckAmountCollectSuspend(private val activity: TransferActivity) {
    suspend operator fun invoke() {
        activity.viewModel.symbolInfoStateFlow.collect(
            VerifyStateCollector(activity)
        )
    }
}
