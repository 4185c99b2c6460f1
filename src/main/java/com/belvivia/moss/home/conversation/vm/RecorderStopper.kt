package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.home.util.RecorderHolder
import com.belvivia.moss.sdk.util.L
import app.viewmodel.StateViewModel

class RecorderStopper : StateViewModel<String>() {

    companion object {

        @JvmStatic
        fun stopRecording(): Boolean {
            return try {
                RecorderHolder.recorder?.also {
                    try {
                        it.stop()
                    } finally {
                        // Cleared and released even after a failed stop, so a throwing recorder
                        // is not kept held.
                        RecorderHolder.recorder = null
                        it.release()
                    }
                }
                true
            } catch (e: Exception) {
                L.e(e)
                false
            }
        }
    }
}
