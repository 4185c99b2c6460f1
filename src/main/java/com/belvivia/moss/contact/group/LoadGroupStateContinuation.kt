/*
 * Feeds the activity's stateFlow2 states into a JoinRequestActionCollector bound to it.
 */
package com.belvivia.moss.contact.group

internal suspend fun GroupJoinRequestActivity.loadGroupState() {
    viewModel.stateFlow2.collect(JoinRequestActionCollector(this))
}
