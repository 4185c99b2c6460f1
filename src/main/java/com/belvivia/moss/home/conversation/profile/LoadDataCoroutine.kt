/*
 * Runs deleteLoadDataFlowCoroutine while the fragment is at least CREATED. At that state the block
 * is cancelled only when the fragment is destroyed, which is also when this call returns.
 */
package com.belvivia.moss.home.conversation.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LoadDataCoroutine(fragment: ConversationDeleteSheetFragment): Unit = fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
    deleteLoadDataFlowCoroutine(fragment)
}
