/*
 * Helpers for selectable text: reading a spannable's internal span array, filtering characters and
 * blanking out a keyword.
 */
package com.belvivia.moss.toolkit.text.selecttext

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils

object SpanUtils {
    var spanCount = 0

    /**
     * Walks from the spannable's class up toward Object and returns the first declared mSpans
     * field, read by reflection. Null input, or no class with that field, gives null.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    fun getSpansArray(spannable: Spannable?): Any? {
        if (spannable == null || TextUtils.isEmpty("mSpans")) return null

        var clazz: Class<*> = spannable.javaClass

        while (clazz != Any::class.java) {
            try {
                val spansField = clazz.getDeclaredField("mSpans")
                spansField.isAccessible = true

                return spansField[spannable]
            } catch (e: Exception) {
                clazz = clazz.superclass
            }
        }

        return null
    }

    /**
     * Accepts tab, line feed, carriage return and the listed ranges, so 'A' (0x41) passes while
     * 0x01 and the surrogates 0xD800 to 0xDFFF fail.
     */
    fun isValidChar(ch: Char)
                    = ch.code == 0x9
                    || ch.code == 0xA
                    || ch.code == 0xD
                    || (ch.code >= 0x20 && ch.code <= 0xD7FF)
                    || (ch.code >= 0xE000 && ch.code <= 0xFFFD)
                    || (ch.code >= 0x10000 && ch.code <= 0x10FFFF)

    fun replaceWithIdeographicSpaces(
        ssb: SpannableStringBuilder, mOriginalContent: CharSequence, keyword: String,
    ) {
        // Only the first occurrence is replaced, by exactly two ideographic spaces whatever the
        // keyword's length. A missing keyword leaves ssb unchanged.
        val keywordPos = mOriginalContent.toString().indexOf(keyword)
        if (-1 != keywordPos) {
            ssb.replace(keywordPos, keywordPos + keyword.length, "\u3000\u3000")
        }
    }
}
