/*
 * Collects members into the given MemberSelectionHelper while GroupMembersActivity is at least
 * CREATED, and starts collecting again each time the lifecycle re-enters that state.
 */
package com.belvivia.moss.contact.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.contact2.MemberSelectionHelper

internal suspend fun GroupMembersActivity.loadMembersData(binding: MemberSelectionHelper) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectMembers(binding)
    }
}
