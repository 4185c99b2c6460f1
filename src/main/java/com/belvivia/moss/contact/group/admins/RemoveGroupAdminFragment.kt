/*
 * A confirmation dialog for removing one group admin. It reads the member's pubkey and name from
 * its arguments, shows the name in the title, and attaches click handlers to the cancel and remove
 * buttons. With a blank or missing pubkey it dismisses itself right after setting the title and
 * attaches no handlers.
 */
package com.belvivia.moss.contact.group.admins

import app.decor.ClickActionListener

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.flyjingfish.openimagefulllib.ClickHandler as f0_2

import j9.RemoveGroupAdminBinding

import orzs.faawt.ckj_20260322175801.R

import androidx.viewbinding.ViewBindings

import dialog.BaseBindingDialogFragment

class RemoveGroupAdminFragment :
    BaseBindingDialogFragment<RemoveGroupAdminBinding>() {

    /**
     * Argument keys: callers must store the pubkey and name under these exact strings, or the
     * dialog sees empty values and closes.
     */
    val memberPubkeyKey = "memberPubkey"
    val memberNameKey = "memberName"

    companion object {}

    /**
     * id tracks the view being searched, so the exception names the first required view not found.
     * The root is cast to LinearLayout only after cancel is found.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_remove_group_admin, null, false)
        var id = R.id.cancel
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
        if (cancel != null) {
            val layout = view as LinearLayout
            id = R.id.remove_group_admin
            val removeGroupAdmin = ViewBindings.findChildViewById<TextView>(view, R.id.remove_group_admin)
            if (removeGroupAdmin != null) {
                id = R.id.tv_remove_group_admin_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_remove_group_admin_title)
                if (title != null) {
                    return RemoveGroupAdminBinding(layout, cancel, removeGroupAdmin, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings, so a missing name still produces a title, just
        // with an empty name in it.
        val memberId = arguments?.getString(memberPubkeyKey) ?: ""
        val memberName = arguments?.getString(memberNameKey) ?: ""
        getBinding().tvRemoveGroupAdminTitle.text =
            getString(R.string.group_manage_admin_remove_confirm_tip, memberName)

        if (memberId.isBlank()) {
            dismiss()
            return
        }
        getBinding().cancel.setOnClickListener(ClickActionListener(this, 6))
        getBinding().removeGroupAdmin.setOnClickListener(f0_2(4, memberId, this))
    }

}
