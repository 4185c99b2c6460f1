/*
 * When the first line of the view is ellipsized, replaces the text with the plaintext cut short,
 * then "...", then timeString. Any exception, such as a null layout before the view is laid out,
 * is caught and the text is left as it was.
 */
package com.belvivia.moss.home.conversation

import android.widget.TextView
import com.belvivia.moss.sdk.util.L

class TruncatedTextRunnable(
    private val view: TextView,
    private val fragment: ConversationFragment,
    private val timeString: String,
    private val plaintext: String
) : Runnable {
    override fun run() {
        try {
            val layout = view.layout
            val ellipsisCount = layout.getEllipsisCount(0)
            if (ellipsisCount > 0) { //说明有省略的内容
                val ellipsisStart = layout.getEllipsisStart(0)
                // Example: if the ellipsis starts at 30 and timeString is 5 characters, 25
                // characters of plaintext are kept; a result of 0 or less leaves the text
                // untouched.
                val prefixRawLength = ellipsisStart - timeString.length
                if (prefixRawLength > 0) {
                    var prefix = plaintext
                    if (prefix.length >= prefixRawLength) {
                        // The cut is mapped through code points, so a cut that falls inside a
                        // surrogate pair is moved forward to take in the whole pair.
                        prefix = prefix.substring(
                            0,
                            prefix.offsetByCodePoints(0, prefix.codePointCount(0, prefixRawLength))
                        )
                    }
                    val rawStr = prefix + "..." +
                            timeString
                    view.text = rawStr
                }
            }
        } catch (e: Exception) {
            L.e(e)
        }
    }
}
