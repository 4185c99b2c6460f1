/*
 * Shows an approval confirm dialog: the title and the confirm label come from string resources,
 * the content text is hidden, and both buttons get a JoinRequestClickListener bound to this
 * dialog.
 */
package com.belvivia.moss.contact.select

import android.os.Bundle
import android.view.View
import dialog.BaseDialogFragment
import com.belvivia.moss.base.util.ViewUtils
import app.ui.binding2.DialogAlertBinding
import orzs.faawt.ckj_20260322175801.R

class ApproveConfirmFragment : BaseDialogFragment<DialogAlertBinding>() {

    class ApproveConfirmFragmentHolder

    override fun createBinding() =
        DialogAlertBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            dialogAlertTitle.setText(R.string.group_select_member_confirm_approve_desc)
            ViewUtils.hide(dialogAlertContent)
            // Confirm passes 0 and cancel passes 1 to the same listener class, so that integer
            // alone tells the two buttons apart.
            dialogAlertConfirm.setOnClickListener(JoinRequestClickListener(this@ApproveConfirmFragment, 0
            ))
            dialogAlertConfirm.setText(R.string.group_select_member_confirm_approve_button)
            dialogAlertCancel.setOnClickListener(JoinRequestClickListener(this@ApproveConfirmFragment, 1
            ))
        }
    }
}
