/*
 * Shows the select-photo sheet each time the activity reaches RESUMED, and suspends until the
 * activity is destroyed.
 */
package com.belvivia.moss.media_preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class PreviewSelectSheetLauncher(
    private val activity: PreviewActivity,
    private val selectSheet: SelectPhotoBottomSheet
) {

    suspend fun launch(scope: CoroutineScope) {
        // ShowSelectPhotoSheet cancels the passed scope after each attempt, so when that scope
        // runs this call the sheet is tried at most once.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ShowSelectPhotoSheet(selectSheet, activity, scope).run()
        }
    }
}
