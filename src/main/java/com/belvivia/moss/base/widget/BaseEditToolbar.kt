/*
 * Builds an edit-style header from layout_base_edit_tooblar, with a cancel text on the left, a
 * confirm text on the right, a title and a divider. The init block inflates the layout into this
 * view and looks up each of the four children. If any child is absent, construction fails with
 * that view's resource name, so later methods can use binding without null checks. Callers then
 * pick one of the title setters, which all route through setTitleWithDivider to set the text, the
 * divider and both click callbacks in one call.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.EditToolbarBinding
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import kotlin.Function0 as Callback
import orzs.faawt.ckj_20260322175801.R

class BaseEditToolbar(
        context: Context, attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    companion object {
        const val defaultFlag = 0
    }

    var binding: EditToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_base_edit_tooblar, this)
        val toolbarCancel = ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_cancel))
        val toolbarConfirm = ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_confirm)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_confirm))
        val toolbarDivider = ViewBindings.findChildViewById<View>(this, R.id.toolbar_divider)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_divider))
        val toolbarTitle = ViewBindings.findChildViewById<TextView>(this, R.id.toolbar_title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_title))
        // binding is assigned only after all four lookups succeed, so it is never left half-built.
        binding = EditToolbarBinding(this, toolbarCancel, toolbarConfirm, toolbarDivider, toolbarTitle)
    }

    /**
     * Exposes the raw cancel and confirm views so callers can change them in ways the setters
     * below do not cover.
     */
    fun getLeftMenu(): View = binding.toolbarCancel
    fun getRightMenu(): View = binding.toolbarConfirm

    /**
     * The resource and no-divider variants differ only in how the title is obtained and in the
     * fixed divider flag.
     */
    fun setTitleResWithDivider(titleRes: Int, leftCb: Callback<Unit>, rightCb: Callback<Unit>) {
        setTitleWithDivider(getStr(titleRes), true, leftCb, rightCb)
    }

    fun setTitleResNoDivider(titleRes: Int, leftCb: Callback<Unit>, rightCb: Callback<Unit>) {
        setTitleWithDivider(getStr(titleRes), false, leftCb, rightCb)
    }

    /**
     * leftCb is tied to the cancel view and rightCb to the confirm view. The divider flag chooses
     * between show and hide, so every call sets the divider state explicitly.
     */
    fun setTitleWithDivider(title: String, divider: Boolean, leftCb: Callback<Unit>, rightCb: Callback<Unit>) {
        binding.toolbarTitle.text = title
        binding.toolbarCancel.setOnClick {
            leftCb.invoke()
        }
        if (divider) binding.toolbarDivider.show() else binding.toolbarDivider.hide()

        binding.toolbarConfirm.setOnClick {
            rightCb.invoke()
        }
    }

    /**
     * Only the enabled flag changes here; the callback attached earlier stays on the confirm view.
     */
    fun setConfirmEnable(isEnable: Boolean) {
        binding.toolbarConfirm.isEnabled = isEnable
    }

    /**
     * Changes only the confirm label, not its click callback.
     */
    fun setRightMenu(@StringRes name: Int) {
        binding.toolbarConfirm.text = getStr(name)
    }

}
