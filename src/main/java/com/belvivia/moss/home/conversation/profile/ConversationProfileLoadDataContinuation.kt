/*
 * Collects the view model's roomState while the activity is at least CREATED. Each restart gets a
 * fresh ConversationRoomStateCollector, and the call suspends until the lifecycle is destroyed.
 */
package com.belvivia.moss.home.conversation.profile

import app.contact2.MemberSelectionHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ConversationProfileActivity.loadRoomState(adapter: MemberSelectionHelper){
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.roomState.collect(ConversationRoomStateCollector(activity = this@loadRoomState, adapter = adapter))
    }
}
