/*
 * Single-button alert telling the user the group notice cannot be edited: it reuses the generic
 * alert layout, hides the content, divider and cancel button, and dismisses on confirm.
 */
package com.belvivia.moss.home.conversation.profile

import app.ui.binding2.DialogAlertBinding
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.util.hide
import dialog.BaseDialogFragment
import orzs.faawt.ckj_20260322175801.R

class NoticeRejectEditFragment : BaseDialogFragment<DialogAlertBinding>() {
    override fun createBinding(): ViewBinding {
        return DialogAlertBinding.inflate(
            layoutInflater
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogAlertTitle.setText(R.string.group_notice_reject_edit)
        binding.dialogAlertContent.hide()
        binding.dialogBottomDivider.hide()
        binding.dialogAlertCancel.hide()

        // The confirm button only dismisses the dialog; no result is passed back to the caller.
        binding.dialogAlertConfirm.setOnClickListener {
            dismiss()
        }
        binding.dialogAlertConfirm.setText(R.string.settings_notification_pop_up_ok)
    }

    companion object
}
