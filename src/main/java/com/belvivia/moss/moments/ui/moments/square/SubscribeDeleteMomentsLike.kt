/*
 * Subscribes to DeleteMomentsLike events on CoroutineEventBus and hands each one to a
 * DeleteMomentsLikeCollector for this activity. invoke stays suspended for as long as the
 * subscription flow runs.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike

class SubscribeDeleteMomentsLike(
    private val activity: MomentsSquareActivity
) {
    suspend fun invoke() {
        CoroutineEventBus.subscribe(DeleteMomentsLike::class)
                        .collect(DeleteMomentsLikeCollector(activity))
    }
}
