/*
 * Shows a single account row. The constructor inflates layout_office_account into this horizontal
 * LinearLayout with 4dp padding and a bottom-bar background color. setContent then loads the
 * thumbnail through Coil and sets the title text.
 */
package com.belvivia.moss.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import coil.load
import app.moments.binding.OfficeAccountViewBinding

class OfficeAccountView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: OfficeAccountViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_office_account, this)
        // Binding happens after inflate has attached the children to this view, since the layout
        // is inflated with this as root.
        binding = OfficeAccountViewBinding.bind(this)

        orientation = HORIZONTAL
        val padding = dpToPx(4)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.color.bg_color_bottom_background)
    }

    fun setContent(title: String, thumbUrl: String?) {
        binding.officeAccountThumb.load(thumbUrl)
        binding.officeAccountTitle.text = title
    }
}
