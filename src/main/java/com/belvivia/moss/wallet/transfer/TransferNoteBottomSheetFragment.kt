/*
 * A dialog where the user edits a transfer note, limited to a maximum length taken from the remote
 * wallet config. createBinding inflates the layout and builds the binding by hand. onViewCreated
 * prefills the note and sets the counter and hint. On confirm it either shows a toast for an
 * over-long note, or posts the text as a fragment result under a fixed request key and then
 * dismisses. The note field can be filled from arguments before the view is created.
 */
package com.belvivia.moss.wallet.transfer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseBindingDialogFragment
import app.binding2.TransferNoteSheetBinding
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno

class TransferNoteBottomSheetFragment : BaseBindingDialogFragment<TransferNoteSheetBinding>() {
    /**
     * Prefill text for the input. The generated injector fills it from arguments, and each confirm
     * tap overwrites it with the input text.
     */
    @AttrValueAutowiredAnno
    var note: String? = null

    /**
     * Each required view is looked up in turn, and id tracks the one being checked, so the
     * exception names the first missing view. For example, a layout without transfer_cancel fails
     * with that resource name.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.fragment_transfer_note_bottom_sheet, null, false)
        val layout = root as ConstraintLayout
        var id = R.id.et_transfer_note
        val etTransferNote = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.et_transfer_note)
        if (etTransferNote != null) {
            id = R.id.ll_share_options
            // ll_share_options and share_send_title must exist, but they are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.ll_share_options) != null) {
                id = R.id.share_send_title
                if (ViewBindings.findChildViewById<TextView>(root, R.id.share_send_title) != null) {
                    id = R.id.transfer_cancel
                    val transferCancel = ViewBindings.findChildViewById<TextView>(root, R.id.transfer_cancel)
                    if (transferCancel != null) {
                        id = R.id.transfer_confirm
                        val transferConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.transfer_confirm)
                        if (transferConfirm != null) {
                            id = R.id.transfer_note_input
                            val transferNoteInput = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.transfer_note_input)
                            if (transferNoteInput != null) {
                                return TransferNoteSheetBinding(layout, etTransferNote, transferCancel, transferConfirm, transferNoteInput)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val item = RemoteConfigUtils.walletConfig
        binding.etTransferNote.setOnTouchListener(NoteInputTouchListener())
        // The counter and the hint both use maxTransferNoteLength, the same limit the confirm
        // check enforces.
        binding.transferNoteInput.counterMaxLength = item.maxTransferNoteLength
        binding.transferNoteInput.hint = getString(R.string.crypto_wallet_cct_page_transfer_note_sheet_hint_android, item.maxTransferNoteLength.toString())
        if (!note.isNullOrEmpty()) {
            binding.etTransferNote.setText(note)
        }
        ViewUtils.setOnClick(binding.transferCancel) { dismiss() }
        ViewUtils.setOnClick(binding.transferConfirm) {
            val text = binding.etTransferNote.text
            // The note is stored before the length check, so a rejected note still replaces the
            // field.
            note = text.toString()
            // A note of exactly maxTransferNoteLength characters passes. One character more shows
            // the toast and keeps the dialog open. The toast is skipped when the fragment has no
            // activity.
            if (!text.isNullOrEmpty() && text.length > item.maxTransferNoteLength) {
                if (activity != null) {
                    val str = getString(R.string.crypto_wallet_cct_note_too_long_toast_android, item.maxTransferNoteLength.toString())
                    Toast.makeText(activity, str, Toast.LENGTH_SHORT).show()
                }
            } else {
                val bundle = bundleOf(
                    "transfer_note_dialog_is_positive_key" to note,
                )
                // TransferResultListener with type 0 reads this key pair. An empty note is sent as
                // well, and it resets the note display there.
                parentFragmentManager.setFragmentResult("transfer_note_dialog_request_key", bundle)
                // Dismissing with state loss allowed lets the confirm click finish even after the
                // host's state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object
}
