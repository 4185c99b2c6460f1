/*
 * Shows the select-photo sheet synchronously with showNow and logs an IllegalStateException
 * instead of rethrowing it. It cancels the given scope in both cases.
 */
package com.belvivia.moss.media_preview

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ShowSelectPhotoSheet(
    private val selectSheet: SelectPhotoBottomSheet,
    private val activity: PreviewActivity,
    private val scope: CoroutineScope
) {

    fun run() {
        try {

            selectSheet.showNow(activity.supportFragmentManager,"SelectPhotoBottomSheetFragment")
        } catch (e: IllegalStateException) {

            // A null exception message is reported as an empty string.
            L.reportLog(e.message ?: "")
        } finally {
            // Because the cancel sits in finally, it runs after success and after a caught failure
            // alike, and it ends all coroutine work that scope owns.
            scope.cancel()
        }
    }
}
