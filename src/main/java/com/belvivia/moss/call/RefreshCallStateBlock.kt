/*
 * A suspend block that collects the view model's actionState with a CallStateCollector bound to
 * this activity and its queued actions. It returns only when that flow completes or the coroutine
 * is cancelled.
 */
package com.belvivia.moss.call

import com.belvivia.moss.call.model.ConversationCallAction
import kotlinx.coroutines.CoroutineScope

internal class RefreshCallStateBlock(
    private val activity: ConversationCallActivity,
    private val actions: ArrayList<ConversationCallAction>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val actionState = activity.viewModel.actionState
        val collector = CallStateCollector<Any?>(activity, actions)
        actionState.collect(collector)
    }
}
