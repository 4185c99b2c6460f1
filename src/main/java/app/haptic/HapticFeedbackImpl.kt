package app.haptic

import android.view.HapticFeedbackConstants
import androidx.compose.ui.platform.AndroidComposeView

class HapticFeedbackImpl(
    val view: AndroidComposeView,
) : HapticPerformer {
    override fun performHaptic() {
        view.performHapticFeedback(
            HapticFeedbackConstants.TEXT_HANDLE_MOVE,
        )
    }
}
