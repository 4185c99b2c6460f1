/*
 * Runs the reply-deletion subscription only while the activity is resumed: repeatOnLifecycle
 * restarts it on each resume and cancels it when the activity leaves that state.
 */
package com.belvivia.moss.moments.ui.moments.square

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LoadDataResumedCoroutine(
    val activity: MomentsSquareActivity
) {
    suspend fun run() {
        activity.repeatOnLifecycle(
            Lifecycle.State.RESUMED
        ) {
            DeleteReplyCollectCoroutine(activity).run()
        }
    }

}
