/*
 * Turns capture button gestures into changes to the CaptureFragment's shared state: captureMode,
 * recording, discardRecording and tipsShown. A tap or a too-short press takes a photo, and a long
 * press starts recording. If captureMode must change first, the CaptureTask runs only after a
 * rebind launched on the fragment's lifecycle scope; otherwise it runs at once. Ending or
 * cancelling closes any open recording and returns the fragment to idle in mode 0.
 */
package com.belvivia.moss.toolkit.camera.fragments

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.camera.widget.CaptureButton
import kotlinx.coroutines.launch

class CaptureButtonListener(
    private val fragment: CaptureFragment,
    private val captureButton: CaptureButton,
) : CaptureButton.Listener {
    override fun onSingleTap() {
        L.d("CaptureFragment onSingleTap() take photo here")
        // task 3 takes a photo in capture mode 0
        val captureTask = CaptureTask(fragment, 3)

        if (fragment.captureMode != 0) {
            fragment.captureMode = 0
            // The task is the rebind's completion callback, so it runs after binding finishes,
            // even when binding throws.
            fragment.lifecycleScope.launch { fragment.bindCaptureUseCases(captureTask) }
        } else {
            captureTask()
        }
    }

    override fun onDown() {
        L.d("CaptureFragment onDown()")
        fragment.tipsShown = false
        // binding!! throws if the fragment's view binding is already null, for example after its
        // view is gone.
        fragment.binding!!.textCaptureTips.isVisible = false
    }

    override fun onStartRecord() {
        L.d("CaptureFragment onStartRecord() start recording video")
        // task 4 starts recording in capture mode 1
        val captureTask = CaptureTask(fragment, 4)

        if (fragment.captureMode != 1) {
            fragment.captureMode = 1
            fragment.lifecycleScope.launch { fragment.bindCaptureUseCases(captureTask) }
        } else {
            captureTask()
        }
    }

    override fun onEndRecord() {
        L.v("CaptureFragment onEndRecord() stop recording video")
        // The flag is set before close() so it already says keep rather than discard when the
        // recording closes; onCancelled differs only in setting it to true.
        fragment.discardRecording = false

        val recording = fragment.recording
        if (recording != null) {
            recording.close()
            fragment.recording = null
        }

        fragment.updateState(CaptureFragment.CaptureState.IDLE)
        // The mode returns to 0 without a rebind, so the next tap sees mode 0 and runs its photo
        // task at once.
        fragment.captureMode = 0
    }

    override fun onCancelled() {
        L.v("CaptureFragment onCancelled()")
        fragment.discardRecording = true

        val recording = fragment.recording
        if (recording != null) {
            recording.close()
            fragment.recording = null
        }

        fragment.updateState(CaptureFragment.CaptureState.IDLE)
        fragment.captureMode = 0
    }

    override fun onDurationTooShortError() {
        L.d("CaptureFragment onDurationTooShortError() too short!")

        val captureTask = CaptureTask(fragment, 3)

        if (fragment.captureMode != 0) {
            fragment.captureMode = 0
            fragment.lifecycleScope.launch { fragment.bindCaptureUseCases(captureTask) }
        } else {
            captureTask()
        }

        captureButton.apply {
            isRecording = false
            isDurationTooShort = true
            progress = 0f
            startTime = System.currentTimeMillis()

            if (progressAnimator.isRunning) progressAnimator.end()
            pressAnimator.end()

            resetAnimator.start()
            // After the photo task has started, the too-short press is reported to the button's
            // own listener as a cancellation.
            listener?.onCancelled()
        }
    }
}
