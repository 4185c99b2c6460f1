/*
 * When a confirm dialog allows leaving, this clears the shared selected-media list and then runs
 * the activity's back handling; a refusal does nothing.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.media_preview.util.MediaPreviewUtils
import service.ConfirmResultListener

class BackPressedHandler(private val activity: SelectContactActivity) : ConfirmResultListener {
    override fun onResult(allowFinish: Boolean) {
        if (allowFinish) {
            MediaPreviewUtils.selectedMediaList.clear()
            activity.onBackPressed()
        }
    }
}
