/*
 * Builds one line of text: the user name (empty when null), a colon and a space, then the icon and
 * a gap when the drawable resource resolves, then the title (empty when null).
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Builds "name: [icon] title", the one-line text of a quoted official-account card or article.
 */
object QuoteSpanBuilder {
    fun build(@DrawableRes icon: Int, context: Context, userName: String?, title: String?): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(userName ?: "").append(": ")
        val drawable = ContextCompat.getDrawable(context, icon)
        if (drawable != null) {
            // 14 dp in pixels, truncated: at density 2.75 this gives 38 px, used for both width
            // and height.
            val size = (context.resources.displayMetrics.density * 14).toInt()
            drawable.setBounds(0, 0, size, size)
            val start = builder.length
            // The ImageSpan draws the icon in place of this single space, so the span covers
            // exactly start to start + 1; the second space separates the icon from the title.
            builder.append(" ")
            builder.setSpan(ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(title ?: "")
        return builder
    }
}
