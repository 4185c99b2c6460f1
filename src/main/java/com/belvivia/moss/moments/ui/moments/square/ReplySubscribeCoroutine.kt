/*
 * Passes every reply event from the event bus to a ReplyDataCollector, and suspends for as long as
 * the flow is collected.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsRealReplyData

suspend fun MomentsSquareActivity.subscribeToReplies() {
    CoroutineEventBus.subscribe(MomentsRealReplyData::class).collect(ReplyDataCollector(this))
}
