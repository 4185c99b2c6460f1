/*
 * Starts AvatarPreviewCollectFlow each time the activity reaches CREATED, cancels it when the
 * activity drops below that state, and suspends until the activity is destroyed.
 */
package com.belvivia.moss.media_preview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class AvatarPreviewLoadData(
    private val activity: AvatarPreviewActivity
) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            AvatarPreviewCollectFlow(activity).run()
        }
    }
}
