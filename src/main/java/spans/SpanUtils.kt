package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Small helpers that put spans on parts of a text.
 */
object SpanUtils {

    /** [text] with [span] over all of it. */
    fun withSpan(text: CharSequence, span: Any): CharSequence {
        val builder = SpannableStringBuilder(text)
        builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** The parts joined in order, keeping their spans. */
    fun concat(vararg parts: CharSequence?): CharSequence {
        val builder = SpannableStringBuilder()
        parts.forEach { if (it != null) builder.append(it) }
        return builder
    }

    /**
     * Puts a new span from [span] on every match of [regex] in [text]; an empty [regex] spans the
     * whole text.
     */
    fun replaceSpanRegex(text: CharSequence, regex: String, span: () -> Any): CharSequence {
        if (regex.isEmpty()) return withSpan(text, span())
        val builder = SpannableStringBuilder(text)
        Regex(regex).findAll(text).forEach {
            builder.setSpan(span(), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** Puts a new span from [span] on every occurrence of [target] in [text]. */
    fun replaceSpanText(text: CharSequence, target: String, span: () -> Any): CharSequence {
        if (target.isEmpty()) return withSpan(text, span())
        return replaceSpanRegex(text, Regex.escape(target), span)
    }

    /** Replaces every format placeholder (%s, %1$s, %d) in [text] with [replacement]. */
    fun replaceSpanMatches(text: CharSequence, replacement: (MatchResult) -> CharSequence): CharSequence {
        val builder = SpannableStringBuilder()
        var last = 0
        Regex("%(\\d+\\$)?[sd]").findAll(text).forEach {
            builder.append(text, last, it.range.first)
            builder.append(replacement(it))
            last = it.range.last + 1
        }
        builder.append(text, last, text.length)
        return builder
    }
}
