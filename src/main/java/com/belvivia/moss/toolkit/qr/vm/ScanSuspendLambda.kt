package com.belvivia.moss.toolkit.qr.vm

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L

// Publishes the camera provider once its future resolves, or an error state if that fails.
private suspend fun ScanJob.scanSuspendLambda() {
    try {
        // Blocks until the future completes and throws if scanFuture was never set, so it must be
        // assigned before this runs.
        val r = scanFuture!!.get()
        eventChannel.emit(UiState.Success(r))
    } catch (e: Exception) {
        // Any failure, including a cancelled future, reaches observers as one generic error state,
        // and the cause is logged.
        eventChannel.emit(UiState.Error(UiError("camera init error")))
        L.e(e)
    }
}

/** Starts waiting for the camera provider on the view model's scope. */
fun ScanJob.launchScan() {
    viewModelScope.launch { scanSuspendLambda() }
}
