/*
 * Feeds every MomentsPostData event from CoroutineEventBus into a MomentsPostCollector for the
 * given activity, suspending while the flow is collected.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsPostData

internal class SquarePostEventCollectorState(
    private val activity: MomentsSquareActivity
) {
    suspend fun collect() {
        CoroutineEventBus.subscribe(MomentsPostData::class).collect(MomentsPostCollector(activity))
    }

}
