/*
 * After a 100 ms pause, scrolls to the size of the success pair's second list, minus one unless
 * isMsgIdOpen is true.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.delay

internal suspend fun ConversationFragment.loadCountAfterDelay(
    success: UiState.Success<*>,
    isMsgIdOpen: Boolean
) {
    delay(100L)
    scrollToPosition(
        (success.data as Pair<*, *>).second.let { (it as List<*>).size + if (isMsgIdOpen) 0 else -1 }
    )
}
