/*
 * Reacts to each camera-provider UI state emitted for the scan screen. A Success stores its
 * provider on the activity and, when one is present, rebinds the preview and analysis use cases.
 * An Error closes the activity, and any other state is ignored.
 */
package com.belvivia.moss.toolkit.qr

import androidx.camera.lifecycle.ProcessCameraProvider
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(val activity: QRScanActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val uiState = value as UiState<ProcessCameraProvider>
        if (uiState is UiState.Success) {
            val cameraProviderInstance = uiState.data as ProcessCameraProvider?
            activity.cameraProvider = cameraProviderInstance
            if (cameraProviderInstance != null) {
                try {
                    // Bound use cases are cleared first, so a later Success does not stack a
                    // second set of bindings.
                    cameraProviderInstance.unbindAll()
                    activity.bindPreviewUseCase()
                    activity.bindAnalysisUseCase()
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        } else if (uiState is UiState.Error) {
            activity.finish()
        }
    }
}
