/*
 * Clickable text span that runs the given action on tap and draws its text in the moments text
 * color, resolved from the given view's context, with no underline.
 */
package com.belvivia.moss.base.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.belvivia.moss.moments.widget.MomentsReplyTextView
import orzs.faawt.ckj_20260322175801.R

class MomentsLinkSpan(
	private val onClickAction: () -> Unit,
	private val textView: MomentsReplyTextView
) : ClickableSpan() {

	override fun onClick(widget: View) {
		onClickAction()
	}

	/**
	 * super applies the default link color and underline first, and both are overridden below.
	 */
	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		ds.color = ContextCompat.getColor(
			textView.context,
			R.color.text_color_moments
		)
		ds.isUnderlineText = false
	}

}
