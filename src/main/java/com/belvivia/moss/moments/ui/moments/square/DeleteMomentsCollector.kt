/*
 * Turns each delete-reply event into a cancelLike call on the activity's view model, passing its
 * post id, author pubkey and interaction id, with isInstantCallback set to false.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.model.eventbus.RequestDeleteMomentsReply
import kotlinx.coroutines.flow.FlowCollector

class DeleteMomentsCollector(
    private val activity: MomentsSquareActivity,
) : FlowCollector<RequestDeleteMomentsReply> {
    override suspend fun emit(value: RequestDeleteMomentsReply) {
        activity.viewModel.cancelLike(
            postId = value.postId,
            authorPubkey = value.authorPubkey,
            interactionId = value.interactionId,
            isInstantCallback = false,
        )
    }
}
