/*
 * Restarts profile state collection whenever the activity reaches CREATED, and cancels it when the
 * lifecycle drops below that.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProfileActivity.launchProfileStateLoad() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectProfileState()
    }
}
