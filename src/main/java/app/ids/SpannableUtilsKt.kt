/*
 * Attaches Android spans to text and replaces literal or regex matches with text or spans. Spans
 * are set through setSpanRange, which edits a Spannable in place but wraps any other CharSequence
 * in a new SpannableStringBuilder, so callers must keep the returned value. The replace functions
 * call a handler for each match: a List or Array puts each non-null element as a span over the
 * match, a CharSequence replaces the matched text, and in replaceMatches and replaceLastMatch a
 * null result leaves the match alone while any other object becomes one span.
 */
package app.ids

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.belvivia.moss.home.adapter.GroupNameSpanFunction

/**
 * Covers 0 until length; a null span returns the receiver unchanged.
 */
fun CharSequence.setSpanAll(another: Any?): CharSequence {
    return setSpanRange(another, 0, length)
}

fun CharSequence.appendSpannable(another: CharSequence): SpannableStringBuilder {
    // With a null span setSpanRange returns another unchanged, so it is appended with the spans it
    // already has.
    val char = another.setSpanRange(null, 0, another.length)
    // A SpannableStringBuilder receiver is appended to and returned itself; any other receiver is
    // copied first.
    return when (this) {
        is SpannableStringBuilder -> append(char)
        else -> SpannableStringBuilder(this).append(char)
    }
}

fun String.replaceAllMatches(
    partMatch: String,
    handler: (MatchResult) -> Any?
): CharSequence {
    // LITERAL makes characters such as "." in partMatch match only themselves.
    val regex = partMatch.toRegex(RegexOption.LITERAL)
    return replaceMatches(regex, handler)
}

/**
 * Only the first literal "%s" is handled; without one the receiver is returned, otherwise always a
 * new SpannableStringBuilder.
 */
fun String.replaceFirstPlaceholder(handler: GroupNameSpanFunction): CharSequence {
    val regex = "%s".toRegex(RegexOption.LITERAL)
    val match = regex.find(this)
    if (match == null) return this
    var char: Spannable = SpannableStringBuilder(this)
    val r = match.range
    when (val target = handler(match)) {
        is List<*> -> {
            target.forEach {
                if (it == null) return@forEach
                // Span ends are exclusive, so r.last + 1 covers both placeholder characters: "a%s"
                // gives range 1..2 and a span from 1 to 3.
                char.setSpanRange(it, r.first, r.last + 1)
            }
        }

        is Array<*> -> {
            target.forEach {
                if (it == null) return@forEach
                char.setSpanRange(it, r.first, r.last + 1)
            }
        }

        else -> {
            val groupValue = match.value
            val length = groupValue.length
            char = when (char) {
                is SpannableStringBuilder -> char
                else -> SpannableStringBuilder(char)
            }
            // Any result that is neither a List nor an Array is taken as text and replaces the two
            // placeholder characters.
            char.replace(r.first, r.first + length, target as CharSequence)
        }
    }
    return char
}

/**
 * Returns the receiver itself when nothing matches; a Spannable receiver is edited in place until
 * the first text replacement, which copies it into a SpannableStringBuilder if it is not one
 * already.
 */
fun CharSequence.replaceMatches(
    regex: Regex,
    handler: (MatchResult) -> Any?
): CharSequence {
    // The matches are all taken before any edit, so a Spannable receiver edited in place below
    // does not move the later ones.
    val matches = regex.findAll(this).toList()
    if (matches.count() == 0) return this
    // index is the net length change of earlier text replacements; e.g. in "a%sb%s", turning each
    // "%s" into "XYZ" adds 1, so the second match at 4..5 is replaced at 5..7 of "aXYZb%s".
    var index = 0
    var char = when (this) {
        is Spannable -> this
        else -> SpannableStringBuilder(this)
    }
    for (match in matches) {
        val r = match.range
        when (val target = handler(match)) {
            null -> continue
            is List<*> -> {
                target.forEach {
                    if (it == null) return@forEach
                    // Span positions take the offset too, so spans after an earlier replacement
                    // of a different length still cover the matched text.
                    char.setSpanRange(it, r.first + index, r.last + 1 + index)
                }
            }

            is Array<*> -> {
                target.forEach {
                    if (it == null) return@forEach
                    char.setSpanRange(it, r.first + index, r.last + 1 + index)
                }
            }

            is CharSequence -> {
                val groupValue = match.groups[0]?.value
                val length = groupValue?.length ?: 0
                char = when (char) {
                    is SpannableStringBuilder -> char
                    else -> SpannableStringBuilder(char)
                }
                // earlier replacements shift the positions of later matches
                char.replace(r.first + index, r.first + index + length, target)
                val targetLength = target.length
                val increment: Int = targetLength - length
                index += increment
            }

            else -> {
                // Any other result is set as one span over the shifted match range.
                char.setSpanRange(target, r.first + index, r.last + 1 + index)
            }
        }
    }
    return char
}

/**
 * Only the last literal occurrence of partMatch is changed, so no offset is needed; with no match
 * the receiver is returned.
 */
fun CharSequence.replaceLastMatch(
    partMatch: String,
    handler: (MatchResult) -> Any?
): CharSequence {
    val regex = partMatch.toRegex(RegexOption.LITERAL)
    // Copied before the match check, so a non-Spannable receiver with a match returns a new
    // SpannableStringBuilder even when the handler gives null.
    var char = when (this) {
        is Spannable -> this
        else -> SpannableStringBuilder(this)
    }
    val lastMatch = regex.findAll(this).lastOrNull()
    val result = lastMatch ?: return this
    var replace = result.value
    var replaceIndex: Int = result.range.first
    val r = result.range
    when (val target = handler(result)) {
        null -> Unit
        is List<*> -> {
            target.forEach {
                if (it == null) return@forEach
                char.setSpanRange(it, r.first, r.last + 1)
            }
        }

        is Array<*> -> {
            target.forEach {
                if (it == null) return@forEach
                char.setSpanRange(it, r.first, r.last + 1)
            }
        }

        is CharSequence -> {
            val length = replace.length
            char = when (char) {
                is SpannableStringBuilder -> char
                else -> SpannableStringBuilder(char)
            }
            char.replace(replaceIndex, replaceIndex + length, target)
        }

        else -> {
            char.setSpanRange(target, r.first, r.last + 1)
        }
    }
    return char
}

/**
 * Sets what, or each non-null element of an Array or List, over start until end as
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside the span.
 */
fun CharSequence.setSpanRange(
    what: Any?,
    start: Int,
    end: Int
): CharSequence {
    if (what == null) return this
    val char = when (this) {
        is Spannable -> this
        else -> SpannableStringBuilder(this)
    }
    if (what is Array<*>) {
        what.forEach { item ->
            if (item == null) return@forEach
            // Only the first overlapping span of the same class is checked: if it already covers
            // exactly start..end it stays and item is not added; otherwise it is removed, e.g. a
            // color span on 0..3 is replaced by item on 2..5.
            val spans = char.getSpans(start, end, item::class.java)
            val firstSpan = spans.getOrNull(0)
            if (firstSpan == null) {
                char.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val spanStart = char.getSpanStart(firstSpan)
                val spanEnd = char.getSpanEnd(firstSpan)
                if (spanStart != start || spanEnd != end) {
                    char.removeSpan(firstSpan)
                    char.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    } else if (what is List<*>) {
        what.forEach { item ->
            if (item == null) return@forEach
            val spans = char.getSpans(start, end, item::class.java)
            val firstSpan = spans.getOrNull(0)
            if (firstSpan == null) {
                char.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val spanStart = char.getSpanStart(firstSpan)
                val spanEnd = char.getSpanEnd(firstSpan)
                if (spanStart != start || spanEnd != end) {
                    char.removeSpan(firstSpan)
                    char.setSpan(item, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    } else {
        val spans = char.getSpans(start, end, what::class.java)
        val firstSpan = spans.getOrNull(0)
        if (firstSpan == null) {
            char.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val spanStart = char.getSpanStart(firstSpan)
            val spanEnd = char.getSpanEnd(firstSpan)
            if (spanStart != start || spanEnd != end) {
                char.removeSpan(firstSpan)
                char.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return char
}
