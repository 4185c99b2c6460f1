/*
 * Feeds the view model's user info flow into a FeeStateCollector for the activity.
 */
package com.belvivia.moss.wallet.transfer

internal class FeeCollectSuspend(private val activity: TransferActivity) {
    suspend operator fun invoke() {
        activity.viewModel.userInfoStateFlow.collect(FeeStateCollector(activity))
    }
}
