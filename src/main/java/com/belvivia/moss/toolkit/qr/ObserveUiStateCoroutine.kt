/*
 * Collects the ScanJob view model's uiState into a UiStateCollector.
 */
package com.belvivia.moss.toolkit.qr

import com.belvivia.moss.toolkit.qr.vm.ScanJob

suspend inline fun observeUiState(activity: QRScanActivity) {
    (activity.viewModel as ScanJob).uiState.collect(UiStateCollector(activity))
}
