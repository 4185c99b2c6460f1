package com.belvivia.moss.toolkit.qr.barcodescanner

import java.util.TimerTask

/**
 * Timer task that resets the counter of frames processed in the last interval.
 */
class ProcessorStatsResetTask(val processor: FrameProcessorBase<*>) : TimerTask() {
    /**
     * Run once a second by the base class timer. Clears the per-interval frame count.
     */
    override fun run() {
        processor.framesPerSecond = 0
    }
}
