package com.belvivia.moss.my.settings.relaymanager

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import dialog.BaseBindingDialogFragment
import mybinding.FragmentRelayDeleteBinding

/**
 * The callback runs only after a confirmed dismissal. Cancel or any other dismissal skips it.
 */
class RelayDeleteFragment(val onConfirm: () -> Unit) : BaseBindingDialogFragment<FragmentRelayDeleteBinding>() {
    var deleteConfirmed: Boolean = false

    override fun createBinding() = FragmentRelayDeleteBinding.inflate(layoutInflater)

    companion object {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog is gone, so the callback can close the host screen safely.
        if (deleteConfirmed) onConfirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().relaysDeleteBtnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireBinding().relaysDeleteBtn.setOnClickListener {
            deleteConfirmed = true
            dismissAllowingStateLoss()
        }
    }
}
