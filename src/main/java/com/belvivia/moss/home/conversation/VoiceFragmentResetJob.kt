/*
 * Stops recording, stores the result in canSend and then calls finishRecording; the lifecycle
 * checks keep it from touching a detached fragment or a destroyed activity.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.conversation.vm.RecorderStopper

internal class VoiceFragmentResetJob(
    private val fragment: VoiceFragment,
) {
    fun run() {
        if (!fragment.isAdded || fragment.isDetached) {
            return
        }
        val activity = fragment.activity ?: return
        if (activity.isDestroyed) {
            return
        }
        val stopResult = RecorderStopper.stopRecording()
        fragment.canSend = stopResult
        // canSend is set first so finishRecording sees the result of this stop.
        fragment.finishRecording()
    }
}
