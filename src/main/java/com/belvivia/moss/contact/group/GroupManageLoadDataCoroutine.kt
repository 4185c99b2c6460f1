/*
 * Starts metadata collection while the activity is at least CREATED and cancels it below that.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GroupManageActivity.loadMetadataData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectMetadataStates()
    }
}
