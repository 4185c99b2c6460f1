/*
 * Mention-aware text input that colours mention spans from app colour resources and asks the
 * keyboard for a Send action. The init block builds one MentionSpanConfig for normal and selected
 * mentions, and onCreateInputConnection rewrites the editor flags each time a keyboard connects.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.ui.MentionsEditText
import orzs.faawt.ckj_20260322175801.R

class UniEditText(context: Context, attrs: AttributeSet?) : MentionsEditText(context, attrs) {
    init {
        MentionSpanConfig.Builder().apply {
            // getColor returns an ARGB int, and -1 equals opaque white, so a colour resource set
            // to exactly white is skipped and the builder keeps its default.
            resources.getColor(R.color.text_color_primary)
                .takeIf { it != -1 }
                ?.let { setMentionTextColor(it) }

            resources.getColor(R.color.brand_7)
                .takeIf { it != -1 }
                ?.let { setSelectedMentionTextBackgroundColor(it) }

            resources.getColor(R.color.text_color_primary)
                .takeIf { it != -1 }
                ?.let { setSelectedMentionTextColor(it) }
        }.build().let { setMentionSpanConfig(it) }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The connection from super is returned unchanged; only outAttrs is edited, after super
        // has filled it.
        return super.onCreateInputConnection(outAttrs).also {
            // Clearing IME_FLAG_NO_ENTER_ACTION lets the keyboard show the action key instead of a
            // plain enter.
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_ACTION_SEND
        }
    }
}
