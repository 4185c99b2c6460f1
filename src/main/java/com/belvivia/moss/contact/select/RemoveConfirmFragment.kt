/*
 * Shows a remove-member warning dialog with a title, explanatory text and a confirm label in the
 * error color. Both buttons get a RemoveAlertClickListener bound to this dialog.
 */
package com.belvivia.moss.contact.select

import android.os.Bundle
import android.view.View
import dialog.BaseDialogFragment
import app.ui.binding2.DialogAlertBinding
import orzs.faawt.ckj_20260322175801.R

/**
 * 剔除他人的指示界面
 */
class RemoveConfirmFragment : BaseDialogFragment<DialogAlertBinding>() {
    class RemoveConfirmFragmentHolder
    override fun createBinding() = DialogAlertBinding.inflate(layoutInflater)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            dialogAlertTitle.setText(R.string.universal_notice)
            dialogAlertContent.setText(R.string.group_select_member_confirm_remove_desc)
            // Confirm uses 0 and cancel uses 1, so the integer is the only thing that separates
            // the two actions inside one listener class.
            dialogAlertConfirm.setOnClickListener(
                RemoveAlertClickListener(this@RemoveConfirmFragment, 0)
            )
            dialogAlertConfirm.setText(R.string.group_select_member_confirm_remove_button)
            dialogAlertConfirm.setTextColor(resources.getColor(R.color.error_color))
            dialogAlertCancel.setOnClickListener(
                RemoveAlertClickListener(this@RemoveConfirmFragment, 1)
            )
        }
    }
}
