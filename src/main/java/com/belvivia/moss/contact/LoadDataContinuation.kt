/*
 * Reruns ProfileMomentsLoadJob whenever the activity reaches CREATED, cancelling it when the
 * lifecycle falls below.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProfileActivity.observeMomentsWhileCreated() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        ProfileMomentsLoadJob(this@observeMomentsWhileCreated)()
    }
}
