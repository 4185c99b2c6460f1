package com.belvivia.moss.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.call.model.ConversationCallAction
import kotlinx.coroutines.CoroutineScope

// Runs the call state refresh block whenever the activity is at least CREATED.
internal class InitializeSuspendBlock(
    private val activity: ConversationCallActivity,
    private val list: ArrayList<ConversationCallAction>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * repeatOnLifecycle suspends until the activity is destroyed, restarting the refresh block
     * each time it reaches CREATED and cancelling it when it drops below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(
            state = Lifecycle.State.CREATED,
            block = RefreshCallStateBlock(activity, list),
        )
    }
}
