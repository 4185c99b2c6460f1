package com.belvivia.moss.my.settings.relaymanager

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import dialog.BaseBindingDialogFragment
import mybinding.FragmentRelayDeleteBinding

/**
 * The callback runs only after a confirmed dismissal. Cancel or any other dismissal skips it. A
 * dialog the system restores after its screen is recreated has no callback and deletes through its
 * host relay screen.
 */
class RelayDeleteFragment(val onConfirm: (() -> Unit)? = null) : BaseBindingDialogFragment<FragmentRelayDeleteBinding>() {
    var deleteConfirmed: Boolean = false

    override fun createBinding() = FragmentRelayDeleteBinding.inflate(layoutInflater)

    companion object {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog is gone, so the callback can close the host screen safely.
        if (deleteConfirmed) (onConfirm ?: { RelayDeleteAction(requireActivity() as RelayDetailActivity, 1).invoke() })()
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
