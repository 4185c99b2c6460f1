/*
 * Stops the current recording and stores the stop result in canSend, skipping all work once the
 * fragment is detached or its activity is destroyed.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.conversation.vm.RecorderStopper

internal class VoiceFragmentRefreshJob(
    private val fragment: VoiceFragment,
) {
    fun run() {
        if (!fragment.isAdded || fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (activity.isDestroyed) return
        val stopResult = RecorderStopper.stopRecording()
        fragment.canSend = stopResult
    }
}
