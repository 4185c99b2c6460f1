/*
 * Collects the view model's eventChannel into a UserProfileStateCollector bound to this activity.
 */
package com.belvivia.moss.contact

internal suspend fun ProfileActivity.collectProfileState() {
    viewModel.eventChannel.collect(
        UserProfileStateCollector(this)
    )
}
