package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsRealLikeData
import com.belvivia.moss.moments.util.MomentsUtil

/**
 * Puts every like posted on the event bus into the square list; suspends while subscribed.
 */
class LoadDataRealLikeJob(
    private val activity: MomentsSquareActivity
) {
    suspend fun run() {
        CoroutineEventBus.subscribe(MomentsRealLikeData::class).collect { like ->
            activity.adapter?.let { cache ->
                MomentsUtil.addLikeToAdapter(cache.adapter, like, cache.user)
            }
        }
    }
}
