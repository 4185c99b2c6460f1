/*
 * Keeps collecting the scan view model's UI state while the activity is at least CREATED.
 */
package com.belvivia.moss.toolkit.qr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend inline fun loadData(activity: QRScanActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeUiState(activity)
    }
}
