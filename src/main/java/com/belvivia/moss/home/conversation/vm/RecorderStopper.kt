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
                    it.stop()
                    it.release()
                }
                // Cleared even after a failed stop would not reach here, so a throwing recorder
                // stays held.
                RecorderHolder.recorder = null
                true
            } catch (e: Exception) {
                L.e(e)
                false
            }
        }
    }
}
