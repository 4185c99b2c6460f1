/*
 * Feeds stateFlow states into a JoinRequestStateCollector bound to this activity and the given
 * controller.
 */
package com.belvivia.moss.contact.group

import app.contact.JoinRequestController

internal suspend fun GroupJoinRequestActivity.loadJoinRequests(page: JoinRequestController) {
    viewModel.stateFlow.collect(JoinRequestStateCollector(this, page))
}
