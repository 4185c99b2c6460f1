/*
 * When the attached animation ends, marks the capture button as recording unless it was already
 * released, then starts its record animator.
 */
package app.camera.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.belvivia.moss.toolkit.camera.widget.CaptureButton

class CaptureButtonShowListener(
    val button: CaptureButton,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The record animator starts even when the button was released first; only the recording
        // flag is skipped.
        if (!button.isReleased) {
            button.isRecording = true
        }
        button.recordAnimator.start()
    }
}
