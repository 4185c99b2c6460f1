/*
 * For each value it collects, it ignores the value and posts DeleteMomentsPost with the postId it
 * was given.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import kotlinx.coroutines.flow.FlowCollector

class DeleteMomentsPostEventEmitter<T>(
    private val postId: String,
    private val onDone: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        CoroutineEventBus.post(DeleteMomentsPost(postId))
        // The callback runs only after the event has been posted.
        onDone()
    }
}
