package com.belvivia.moss.moments.ui.moments.details

/**
 * Turns the activity's view model events into UI updates through a UiStateCollector bound to the
 * same activity.
 */
class DetailsFlowCollector(
    private val activity: MomentsDetailsActivity,
) {
    // Collects the view model's state flow; this never returns on its own.
    suspend fun collect() {
        (activity.viewModel as MomentsDetailsVM)
            .events
            .collect(UiStateCollector(activity))
    }
}
