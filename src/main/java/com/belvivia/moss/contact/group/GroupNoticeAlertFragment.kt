/*
 * Asks the user to confirm posting or clearing a group notice and reports the choice through the
 * parent `FragmentManager`. The caller passes `isEmpty` in the arguments. When it is true, the
 * title and confirm texts switch to the clear-notice strings and the confirm button takes the
 * error colour; otherwise the post strings are used. Confirm sets the "result" key with `isDone`
 * true and cancel sets it with false, then each button dismisses the dialog. `GroupNoticeActivity`
 * listens on that key.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding2.DialogAlertBinding
import com.belvivia.moss.base.util.hide
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import dialog.BaseDialogFragment
import orzs.faawt.ckj_20260322175801.R

class GroupNoticeAlertFragment : BaseDialogFragment<DialogAlertBinding>() {

    companion object {
    }

    @AttrValueAutowiredAnno
    private var isEmpty: Boolean = false

    override fun createBinding() = DialogAlertBinding.inflate(layoutInflater)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEmpty) {
            binding.dialogAlertTitle.setText(R.string.group_notice_clear_desc)
            binding.dialogAlertConfirm.setText(R.string.group_notice_clear_button)
            binding.dialogAlertConfirm.setTextColor(resources.getColor(R.color.error_color))
        } else {
            binding.dialogAlertConfirm.setText(R.string.group_notice_post_button)
            binding.dialogAlertTitle.setText(R.string.group_notice_post_desc)
        }
        // Only the title and the two buttons stay visible; the content text is hidden.
        binding.dialogAlertContent.hide()
        binding.dialogAlertConfirm.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "result",
                bundleOf(
                    "isDone" to true
                )
            )
            dismiss()
        }
        binding.dialogAlertCancel.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "result",
                bundleOf(
                    "isDone" to false
                )
            )
            dismiss()
        }
    }

    /**
     * These accessors let the injector read and write the private `isEmpty` field.
     */
    fun isEmpty(): Boolean {
        return isEmpty
    }

    fun setEmpty(isEmpty: Boolean) {
        this.isEmpty = isEmpty
    }
}
