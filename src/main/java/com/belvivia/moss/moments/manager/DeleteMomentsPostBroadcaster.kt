/*
 * Announces a deleted post: each collected value is ignored, and DeleteMomentsPost for the stored
 * postId is posted instead.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import kotlinx.coroutines.flow.FlowCollector

class DeleteMomentsPostBroadcaster<T>(
    private val postId: String,
    private val onDone: () -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        CoroutineEventBus.post(DeleteMomentsPost(postId))
        // onDone runs once per value, after the post call returns.
        onDone()
    }
}
