package com.belvivia.moss.home.conversation.profile

import android.os.Bundle
import android.view.View
import dialog.BaseDialogFragment
import app.ui.binding2.DialogAlertBinding
import orzs.faawt.ckj_20260322175801.R

/**
 * Notice shown to a normal group member who tries to change what only the owner or admins may change.
 */
class RemoveAlertFragment : BaseDialogFragment<DialogAlertBinding>() {
    override fun createBinding() = DialogAlertBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            dialogAlertTitle.setText(R.string.universal_notice)
            dialogAlertContent.setText(R.string.group_error_no_permission_toast)
            dialogAlertConfirm.setText(R.string.universal_i_got_it_button)
            dialogAlertConfirm.setOnClickListener { dismiss() }
            dialogAlertCancel.visibility = View.GONE
            dialogAlertDivider.visibility = View.GONE
        }
    }
}
