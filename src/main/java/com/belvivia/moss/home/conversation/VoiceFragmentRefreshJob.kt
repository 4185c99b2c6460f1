package com.belvivia.moss.home.conversation

internal class VoiceFragmentRefreshJob(
    private val fragment: VoiceFragment,
) {
    fun run() {
        // Same lifecycle guard as the reset job, but the recording is stopped without finishing
        // it.
        if (!fragment.isAdded || fragment.isDetached) return
        val activity = fragment.activity ?: return
        if (activity.isDestroyed) return
        val stopResult = fragment.viewModel.stopRecording()
        fragment.canSend = stopResult
    }
}
