package ime

import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves a view up with the soft keyboard while it opens and closes.
 */
object ImeViewCompat {

    /**
     * [translationView] follows the keyboard height, [insetsView] receives the keyboard insets,
     * and [onOffset] gets the current offset (0 or negative) on every change. [editText] is the
     * input that owns the keyboard.
     */
    fun applyImeWindowInsetsListener(
        window: Window,
        insetsView: View,
        translationView: View,
        editText: EditText,
        onOffset: ((Float) -> Any?)?,
    ) {
        fun apply(insets: WindowInsetsCompat) {
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val offset = -(ime - bars).coerceAtLeast(0).toFloat()
            translationView.translationY = offset
            onOffset?.invoke(offset)
        }
        ViewCompat.setWindowInsetsAnimationCallback(
            insetsView,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    apply(insets)
                    return insets
                }
            }
        )
        ViewCompat.setOnApplyWindowInsetsListener(insetsView) { _, insets ->
            apply(insets)
            insets
        }
    }
}
