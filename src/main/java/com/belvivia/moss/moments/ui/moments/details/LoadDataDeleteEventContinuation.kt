/*
 * Subscribes the details activity to post-deletion events on the coroutine event bus.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost

/**
 * Call Method: loadData()
 * 接收到动态删除事件后，显示已删除布局
 */
internal suspend fun MomentsDetailsActivity.loadDataDeleteEvent() {
    // collect suspends until the subscribed flow completes, holding this coroutine.
    CoroutineEventBus.subscribe(DeleteMomentsPost::class).collect(
        DeleteMomentsPostCollector(
            activity = this
        )
    )
}
