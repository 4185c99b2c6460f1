/*
 * Holds an optional camera provider future and exposes eventChannel as uiState. release cancels
 * that future and allows a running task to be interrupted.
 */
package com.belvivia.moss.toolkit.qr.vm

import androidx.camera.lifecycle.ProcessCameraProvider
import app.viewmodel.StateViewModel
import com.google.common.util.concurrent.ListenableFuture

class ScanJob : StateViewModel<ProcessCameraProvider>() {
    var scanFuture: ListenableFuture<ProcessCameraProvider>? = null
    val uiState = eventChannel
    override fun release() {
        scanFuture?.cancel(true)
    }
}
