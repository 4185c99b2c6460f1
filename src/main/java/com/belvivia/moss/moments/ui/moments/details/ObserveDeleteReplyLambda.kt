/*
 * Subscribes to reply-deletion events on CoroutineEventBus and hands each one to a
 * DeleteReplyCollector for the given activity. Invoking suspends while collecting.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.RequestDeleteMomentsReply

internal class ObserveDeleteReplyLambda(private val activity: MomentsDetailsActivity) {

    suspend operator fun invoke() =
        CoroutineEventBus.subscribe(RequestDeleteMomentsReply::class)
            .collect(DeleteReplyCollector(activity))
}
