package com.belvivia.moss.contact.select

import com.belvivia.moss.media_preview.util.MediaPreviewUtils
import dialog.ConfirmCallback

class BackPressedHandler(private val activity: SelectContactActivity) : ConfirmCallback {
    override fun onConfirm(allowFinish: Boolean) {
        if (allowFinish) {
            // Clears the shared media selection before leaving, so it does not carry over. Nothing
            // happens when finishing is not allowed.
            MediaPreviewUtils.selectedMediaList.clear()
            activity.onBackPressed()
        }
    }
}
