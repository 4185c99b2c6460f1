/*
 * A FlowCollector that ignores each value it receives and instead posts one delete event for an
 * interaction on a post to CoroutineEventBus.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike
import com.belvivia.moss.base.model.eventbus.DeleteMomentsReply
import kotlinx.coroutines.flow.FlowCollector

class DeleteInteractionEmitter<T>(
    private val postId: String,
    private val authorPubkey: String,
    private val interactionId: String,
    private val liked: Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // When liked is true a DeleteMomentsLike is posted, otherwise a DeleteMomentsReply, both
        // with the same three ids.
        if (liked) {
            CoroutineEventBus.post(DeleteMomentsLike(postId, authorPubkey, interactionId))
        } else {
            CoroutineEventBus.post(DeleteMomentsReply(postId, authorPubkey, interactionId))
        }
    }
}
