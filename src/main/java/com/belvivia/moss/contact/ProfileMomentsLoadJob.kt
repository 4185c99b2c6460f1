/*
 * Streams the view model's moments preview states into a ProfileMomentsCollector bound to this
 * activity.
 */
package com.belvivia.moss.contact

class ProfileMomentsLoadJob(
    private val activity: ProfileActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.momentsPreviewState.collect(ProfileMomentsCollector(activity))
    }
}
