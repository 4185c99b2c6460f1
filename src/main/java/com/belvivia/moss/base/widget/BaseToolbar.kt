/*
 * Builds the standard screen header from layout_base_toolbar: a back image, a title, a divider and
 * a right-hand slot that holds either a text menu or an image menu. Construction inflates the
 * layout and requires six children by id, throwing with the missing resource name if any is
 * absent. It then keeps five of those children in binding. Each setter changes one part on its
 * own, so a screen usually sets a title first and then whichever back, menu or styling setters it
 * needs. setMenuIcon and setMenuText switch the right slot between image and text, each showing
 * its own view and hiding the other.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBindings
import bindings.ToolbarBinding
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import kotlin.Function0 as Callback
import orzs.faawt.ckj_20260322175801.R

class BaseToolbar(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val defaultFlag = 0
    }

    var binding: ToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_base_toolbar, this)
        val toolbarBack = ViewBindings.findChildViewById<ImageView>(this, R.id.toolbar_back)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_back))
        val toolbarDivider = ViewBindings.findChildViewById<View>(this, R.id.toolbar_divider)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_divider))
        // The left menu must be present in the layout but is not kept in the binding
        ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_left_menu)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_left_menu))
        val toolbarMenu = ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_menu)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_menu))
        val toolbarMenuImg = ViewBindings.findChildViewById<ImageView>(this, R.id.toolbar_menu_img)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_menu_img))
        val toolbarTitle = ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_title))
        // The binding is built only after every required lookup has passed.
        binding = ToolbarBinding(this, toolbarBack, toolbarDivider, toolbarMenu, toolbarMenuImg, toolbarTitle)
    }

    /**
     * The string from getStr is compared with the current title, and the text is assigned only
     * when they differ, so repeated calls with the same id leave the view untouched.
     */
    fun setTitle(titleRes: Int) {
        val titleStr = getStr(titleRes)
        if (titleStr != binding.toolbarTitle.text.toString())
            binding.toolbarTitle.text = titleStr
    }

    /**
     * Unlike the resource overload, this one assigns the text every time, even when it is
     * unchanged.
     */
    fun setTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    fun setTitleColor(@ColorRes color: Int) {
        // Resolves the color resource with no theme before applying it to the title.
        binding.toolbarTitle.setTextColor(resources.getColor(color, null))
    }

    fun hideDivider() {
        binding.toolbarDivider.hide()
    }

    /**
     * The argument order differs between the two methods: this one takes divider before callback,
     * while setTitleAndAction takes callback before divider.
     */
    fun setTitleResAndAction(title: Int, divider: Boolean, callback: Callback<Unit>) {
        setTitleAndAction(getStr(title), callback, divider)
    }

    fun setTitleAndAction(title: String, callback: Callback<Unit>, divider: Boolean) {
        binding.toolbarTitle.text = title
        binding.toolbarBack.setOnClickListener { callback.invoke() }
        if (divider) {
            binding.toolbarDivider.show()
        } else {
            binding.toolbarDivider.hide()
        }
    }

    /**
     * A canGone value of true hides the back view, and false shows it.
     */
    fun setTitleToggleBack(title: String, canGone: Boolean) {
        binding.toolbarTitle.text = title
        if (canGone) {
            binding.toolbarBack.hide()
        } else {
            binding.toolbarBack.show()
        }
    }

    fun setBackIcon(resId: Int, callback: Callback<Unit>) {
        binding.toolbarBack.setImageDrawable(resources.getDrawable(resId, null))
        binding.toolbarBack.setOnClickListener { callback.invoke() }
    }

    fun setMenuImage(resId: Int, callback: Callback<Unit>) { //icon id， 回调
        binding.toolbarMenuImg.hide()
        // Places the icon and the click callback on the back view while hiding the menu image
        // view.
        binding.toolbarBack.setImageResource(resId)
        binding.toolbarBack.show()
        binding.toolbarBack.setOnClickListener { callback.invoke() }
    }

    fun setMenuIcon(resId: Int, callback: (View) -> Unit) { //icon id， 回调
        binding.toolbarMenuImg.show()
        binding.toolbarMenu.hide()
        binding.toolbarMenuImg.setImageResource(resId)
        binding.toolbarMenuImg.setOnClick { callback.invoke(it) }
    }

    fun setMenuText(txt: String, callback: Callback<Unit>) {
        binding.toolbarMenu.show()
        binding.toolbarMenuImg.hide()
        binding.toolbarMenu.text = txt
        binding.toolbarMenu.setOnClick{callback.invoke()}
    }

    fun setFontBold(isBold: Boolean) {
        binding.toolbarTitle.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Takes a color value, not a resource id as setTitleColor does; a null value leaves the
     * current menu color unchanged.
     */
    fun setRightMenu(textColor: Int?) {
        if (textColor == null) return
        binding.toolbarMenu.setTextColor(textColor)
    }


}
