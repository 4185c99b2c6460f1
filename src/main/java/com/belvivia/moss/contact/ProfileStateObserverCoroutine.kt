/*
 * Collects the team profile state from the activity's ProfileVM and passes each state to a
 * ProfileStateCollector until cancelled.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.contact.vm.ProfileVM

internal suspend fun observeTeamProfile(activity: ProfileActivity) {
    (activity.viewModel as ProfileVM).teamProfileState.collect(
        ProfileStateCollector(activity)
    )
}
