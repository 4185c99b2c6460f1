/*
 * Shows a link-style preview card: an icon loaded asynchronously through Coil plus a trimmed title
 * and description, with fixed padding and a rounded background set at construction.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.sdk.nostr.model.TextPreview
import databinding.TextPreviewBinding
import orzs.faawt.ckj_20260322175801.R

class MessageTextPreviewView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: TextPreviewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_message_text_preview_view, this)
        binding = TextPreviewBinding.bind(this)
        setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6))
        setBackgroundResource(R.drawable.bg_container_radius)
    }

    /**
     * Accepts null content: the image request is still enqueued with null data and both texts
     * become empty.
     */
    fun setContent(content: TextPreview?) {
        binding.let { with(it) {
            // The request is enqueued, not executed, so the icon arrives after this method returns
            // while the texts are set immediately.
            Coil.imageLoader(icon.context).enqueue(
                ImageRequest.Builder(icon.context)
                    .data(content?.icon)
                    .target(icon)
                    .build()
            )

            // Trimming drops leading and trailing whitespace, e.g. "  News \n" shows as "News".
            title.text = content?.title?.trim()
            description.text = content?.description?.trim()
        } }
    }
}
