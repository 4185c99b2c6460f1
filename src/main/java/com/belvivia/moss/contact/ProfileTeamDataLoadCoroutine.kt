/*
 * Restarts team profile observation whenever the activity reaches CREATED. It is cancelled when
 * the lifecycle drops below that state.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun loadTeamData(activity: ProfileActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeTeamProfile(activity)
    }
}
