// Stand-in for androidx.emoji2:emoji2-emojipicker (not on Maven Central): only the members this app calls.
package androidx.emoji2.emojipicker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Shows one emoji in the picker grid. */
class EmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        isClickable = true
        isFocusable = true
    }

    var emoji: CharSequence?
        get() = text
        set(value) {
            text = value
            contentDescription = value
        }
}
