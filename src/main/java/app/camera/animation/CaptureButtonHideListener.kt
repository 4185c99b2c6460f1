/*
 * When the attached animation ends, ends the capture button's recording if one is in progress.
 */
package app.camera.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.belvivia.moss.toolkit.camera.widget.CaptureButton

class CaptureButtonHideListener(
    val button: CaptureButton,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Guard keeps finishRecording from running when no recording is active.
        if (button.isRecording) {
            button.finishRecording()
        }
    }
}
