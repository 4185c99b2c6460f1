/*
 * Casts the view model to MomentsInteractiveState and sends each event it emits to a new
 * InteractiveStateCollector, suspending while collection runs.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import app.moments.DividerBinder

internal suspend fun MomentsInteractiveActivity.loadDataCollect(binding: DividerBinder) {
    (viewModel as MomentsInteractiveState).events.collect(
        InteractiveStateCollector(this, binding)
    )
}
