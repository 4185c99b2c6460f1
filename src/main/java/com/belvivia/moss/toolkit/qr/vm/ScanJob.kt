package com.belvivia.moss.toolkit.qr.vm

import androidx.camera.lifecycle.l_2
import app.viewmodel.StateViewModel
import com.google.common.util.concurrent.e2_2

/**
 * Holds the pending camera provider future for one scan screen.
 */
class ScanJob : StateViewModel<l_2>() {
    var scanFuture: e2_2? = null
    /**
     * Cancelling with interruption lets release stop a lookup that is still running; a null future
     * is skipped.
     */
    override fun release() {
        scanFuture?.cancel(true)
    }
}
