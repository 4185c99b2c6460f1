/*
 * Shows an empty or error state as a vertical stack of icon, title and description. init inflates
 * the layout, binds the three views and sets 16dp padding on every side. setContent fills them and
 * hides any text view whose string is empty. showError reuses setContent with a fixed icon and
 * restyles the title.
 */
package com.belvivia.moss.wallet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import orzs.faawt.ckj_20260322175801.R
import binding.StatePageBinding
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.getStr

class StatePageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding: StatePageBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_state_page, this)
        // Error raised when a required child view is absent from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        binding = StatePageBinding(
            this,
            ViewBindings.findChildViewById<TextView>(this, R.id.state_page_desc)
                ?: throw missingView(R.id.state_page_desc),
            ViewBindings.findChildViewById<ImageView>(this, R.id.state_page_ic)
                ?: throw missingView(R.id.state_page_ic),
            ViewBindings.findChildViewById<TextView>(this, R.id.state_page_title)
                ?: throw missingView(R.id.state_page_title),
        )
        orientation = VERTICAL
        val marginDp = DisplayUnits.dpToPx(16)
        setPadding(marginDp, marginDp, marginDp, marginDp)
    }

    fun showError(stringRes: Int) {
        setContent(
            R.drawable.ic_wallet_account_empty,
            stringRes.takeIf { it != 0 }?.let { getStr(it) } ?: "",
            ""
        )
        // This size and colour stay on the title through later setContent calls, which do not
        // restore them.
        binding.title.textSize = 14f
        binding.title.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_placeholder
            )
        )
    }

    fun setContent(icon: Int, title: String, desc: String) {
        binding.icon.setImageResource(icon)
        binding.title.text = title
        binding.desc.text = desc
        // Empty strings hide their view, so setContent(icon, "", "") leaves only the icon visible.
        ViewUtils.setVisible(binding.title, title.isNotEmpty())
        ViewUtils.setVisible(binding.desc, desc.isNotEmpty())
    }

    fun setDescColor(@ColorRes color: Int) {
        binding.desc.setTextColor(ContextCompat.getColor(context, color))
    }
}
