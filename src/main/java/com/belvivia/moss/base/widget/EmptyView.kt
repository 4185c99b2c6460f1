/*
 * Vertical placeholder block inflated from layout_empty_view. Its empty_tip text is kept in
 * binding as messageText so that setTip can replace it from a string resource id.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import app.ui.binding2.EmptyStateBinding
import com.belvivia.moss.sdk.model.getStr
import orzs.faawt.ckj_20260322175801.R

class EmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var binding: EmptyStateBinding
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this)

        // Construction fails with the resource name if empty_tip is absent, so binding always
        // holds a real view.
        val messageText = ViewBindings.findChildViewById<TextView>(this, R.id.empty_tip)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.empty_tip))
        binding = EmptyStateBinding(this, messageText)
        orientation = VERTICAL
    }

    fun setTip(@StringRes tip: Int) {
        binding.messageText.text = getStr(tip)
    }
}
