/*
 * Settings-style row built from layout_common_item, with a title, a content text and a switch.
 * Construction inflates the layout and requires the three children. It then reads one dimension
 * from the CommonItemView styleable to widen the left padding, and applies the container
 * background. A row is used either as a title/content pair through configure, setTitleContentIcon
 * or setContent, or as a toggle row through setSwitchItem, which hides the content and shows the
 * switch.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import bindings.CommonItemBinding
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import orzs.faawt.ckj_20260322175801.R

class CommonItemView(
        context: Context, attr: AttributeSet?
) : LinearLayout(context, attr) {

    companion object {
        const val defaultFlag = 0
    }

    val binding: CommonItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_item, this)
        val content = ViewBindings.findChildViewById<TextView>(this, R.id.common_item_content)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.common_item_content))
        val itemSwitch = ViewBindings.findChildViewById<SwitchCompat>(this, R.id.common_item_switch)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.common_item_switch))
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.common_item_title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.common_item_title))
        binding = CommonItemBinding(this, content, itemSwitch, title)

        // The first attribute of the styleable is read as a pixel offset, with 0 as the default.
        // The array is recycled in finally even if the read throws.
        val array = context.theme.obtainStyledAttributes(attr, R.styleable.CommonItemView, 0, 0)
        val dividerMarginX = try {
            array.getDimensionPixelOffset(0, 0)
        } finally {
            array.recycle()
        }
        val padding = DisplayUnits.dpToPx(16)

        // Only the left padding gets the offset. For example, if dpToPx(16) gave 48 and the
        // attribute gave 24, the padding would be 72 on the left and 48 on the other three sides.
        setPadding(padding + dividerMarginX, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_container)
    }

    fun setContent(content: String?) {
        binding.content.text=content
    }

    fun setContent(@StringRes content: Int) {
        binding.content.text = getStr(content)
    }

    fun configure(
        @StringRes titleRes: Int,
        content: String = "",
        iconRes: Int = 0,
    ) {
        // An iconRes of 0 skips the icon, so any title drawable already set stays in place.
        setTitleContentIcon(iconRes, getStr(titleRes), content)
    }

    fun setTitleContentIcon(icon: Int, title: String, content: String?) {
        binding.title.text=(title)
        binding.content.text=(content)
        if (icon != 0) {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    fun setSwitchItem(titleRes: Int, checked: Boolean, checkChanged: (Boolean) -> Unit) {
        binding.title.text = getStr(titleRes)
        binding.content.hide()
        binding.itemSwitch.show()
        // The listener is set before isChecked is assigned, so checkChanged fires during this call
        // whenever checked differs from the switch's current state.
        binding.itemSwitch.setOnCheckedChangeListener { _, isChecked -> checkChanged(isChecked) }
        binding.itemSwitch.isChecked = checked
    }

    fun getContent() = binding.content.text.toString()

    fun setSwitchCheck(checked: Boolean) {
        binding.itemSwitch.isChecked = checked
    }

    fun setSwitchEnable(enable: Boolean) {
        binding.itemSwitch.isEnabled = enable
    }

    fun setTitleColor(@ColorRes color: Int) {
        binding.title.setTextColor(resources.getColor(color))
    }

    fun setTitleFontBold(isBold: Boolean) {
        binding.title.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

}
