/*
 * Collects viewModel.memberState into a UiStateCollector whenever the lifecycle is at least
 * CREATED, suspending the caller until it is destroyed.
 */
package com.belvivia.moss.call.group

import app.call.adapter.ConversationListHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun IncomingCallFragment.loadData(adapter: ConversationListHolder) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.memberState.collect(UiStateCollector(this@loadData, adapter))
    }
}
