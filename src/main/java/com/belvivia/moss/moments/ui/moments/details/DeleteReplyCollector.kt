/*
 * Handles reply-deletion events from the bus. It acts only when an event's post id equals the
 * activity's current post id, passing that id, the author key and the interaction id to the view
 * model's deleteLike with false.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.model.eventbus.RequestDeleteMomentsReply
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteReplyCollector(private val activity: MomentsDetailsActivity) :
    FlowCollector<RequestDeleteMomentsReply> {

    override suspend fun emit(value: RequestDeleteMomentsReply) {
        if (value.postId == activity.postId) {
            activity.viewModel.deleteLike(
                value.postId,
                value.authorPubkey,
                value.interactionId,
                false
            )
        }
    }
}
