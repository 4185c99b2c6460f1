/*
 * Asks the user to confirm deleting a message. The binding is built by hand from three required
 * TextViews, and a missing one throws with its resource name. Both buttons set `isConfirm` before
 * dismissing. `onDismiss` then publishes the flag, so any other way of closing the dialog reports
 * false.
 */
package com.belvivia.moss.home.conversation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import dialog.BaseBindingDialogFragment
import app.ui.binding.MessageDeleteDialogBinding
import orzs.faawt.ckj_20260322175801.R

/** メッセージ削除の確認ダイアログ。閉じる時に確認結果を "message_delete_key" で親へ返す。 */
class MessageDeleteDialog : BaseBindingDialogFragment<MessageDeleteDialogBinding>() {
    /**
     * Stays false unless the confirm button was pressed, so a dismissal by any other means reports
     * no confirmation.
     */
    var isConfirm = false

    override fun createBinding(): MessageDeleteDialogBinding {
        val view = layoutInflater.inflate(R.layout.fragment_message_delete_dialog, null, false)
        // `id` tracks the view currently being looked up, so the exception names the first missing
        // view; for example, a missing `btn_confirm` reports that id.
        var id = R.id.btn_cancel
        val tv1 = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (tv1 != null) {
            id = R.id.btn_confirm
            val tv2 = ViewBindings.findChildViewById<TextView>(view, R.id.btn_confirm)
            if (tv2 != null) {
                id = R.id.delete_msg_content
                val tv3 = ViewBindings.findChildViewById<TextView>(view, R.id.delete_msg_content)
                if (tv3 != null) {
                    // The layout root must be a `LinearLayout`, or this cast throws.
                    return MessageDeleteDialogBinding(view as LinearLayout, tv1, tv2, tv3)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The result goes to `parentFragmentManager`, so the listener must be registered there
        // under the same key.
        parentFragmentManager.setFragmentResult("message_delete_key", Bundle().apply { putBoolean("isConfirm", isConfirm) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // When arguments are present they must hold a valid string resource id; `getInt`
            // returns 0 for a missing key, and `getString(0)` then throws.
            binding.deleteMsgContent.text = getString(it.getInt("hintContentRes"))
        }

        binding.btnCancel.setOnClickListener {
            isConfirm = false
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            isConfirm = true
            dismiss()
        }
    }

    companion object {
    }
}
