/*
 * A bottom sheet that shows the URL from the "urlString" argument as its title, with one button
 * that copies it to the clipboard and another that closes the sheet. It dismisses itself at once
 * when the argument is missing or empty.
 */
package com.belvivia.moss.media_preview

import android.os.Bundle
import com.belvivia.moss.base.util.ClipboardUtils
import android.view.View
import androidx.core.content.ContextCompat
import dialog.BaseBindingDialogFragment as BaseBottomSheetFragment
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.sdk.model.getStr
import app.ui.binding2.DialogAlertBinding
import orzs.faawt.ckj_20260322175801.R

class CopyUrlBottomSheetFragment : BaseBottomSheetFragment<DialogAlertBinding>() {

    override fun createBinding() = DialogAlertBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val urlString = arguments?.getString("urlString")
        // Null and empty both dismiss before any view is set up, so the code after this can assume
        // a non-empty URL.
        if (urlString == null) {
            dismiss()
            return
        } else if (urlString.isEmpty()) {
            dismiss()
            return
        }

        // Set up dialog content
        binding.dialogBottomDivider.hide()

        binding.dialogAlertTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_primary))
        binding.dialogAlertTitle.text = urlString


        binding.dialogAlertCancel.text = getStr(R.string.chat_message_menu_copy)
        binding.dialogAlertCancel.show()


        binding.dialogAlertConfirm.text = getStr(R.string.universal_done_button)
        binding.dialogAlertConfirm.show()


        binding.dialogAlertConfirm.setOnClickListener {
            dismiss()
        }


        // The cancel button is relabelled as copy. Copying does not dismiss, so the user can copy
        // and then tap done.
        binding.dialogAlertCancel.setOnClickListener {
            ClipboardUtils.copyToClipboard(urlString, null)
        }
    }

    companion object {
    }
}
