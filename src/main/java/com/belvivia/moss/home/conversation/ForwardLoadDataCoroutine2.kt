/*
 * Collects the forward state each time the fragment reaches CREATED, cancels when it drops below,
 * and suspends until the fragment is destroyed.
 */
package com.belvivia.moss.home.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.home.adapter.ConversationRecyclerHelper

internal suspend fun loadForwardData(
    fragment: ForwardMessageFragment,
    adapter: ConversationRecyclerHelper
) {
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectForwardState(fragment, adapter)
    }
}
