/*
 * Collects the activity's view model events with a new MomentsSquareStateCollector for the given
 * scope, suspending for as long as that collection runs.
 */
package com.belvivia.moss.moments.ui.moments.square

import kotlinx.coroutines.CoroutineScope

class LoadDataCollectorLambda(
    private val activity: MomentsSquareActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.events.collect(MomentsSquareStateCollector(activity, scope))
    }
}
