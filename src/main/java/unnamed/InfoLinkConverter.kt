package unnamed

import android.content.Context
import androidx.annotation.DrawableRes

/** Text of a quoted official-account card shown above the chat input. */
object InfoLinkConverter {
    fun createAccountSpan(@DrawableRes icon: Int, context: Context, userName: String?, name: String?): CharSequence =
        QuoteSpanBuilder.build(icon, context, userName, name)
}
