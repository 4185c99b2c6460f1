/*
 * Suspends, collecting the view model's UI state into PinCodeStateCollector until cancelled.
 */
package com.belvivia.moss.wallet.settings.security.pin

suspend fun PinCodeLoadDataCoroutine(activity: PinCodeActivity) {
    activity.viewModel.uiState.collect(PinCodeStateCollector(activity))
}
