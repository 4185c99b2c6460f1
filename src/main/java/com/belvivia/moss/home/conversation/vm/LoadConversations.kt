/*
 * Loads a page of a team's conversations from the local database, shows it, and asks TeamVM to
 * fetch from the server. Without server metadata, it emits a network error and stops. Without
 * refresh, a non-empty local page is shown and no fetch happens. With refresh, the local page is
 * shown first and is also passed to the fetch.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import app.repo.BaseRepo
import app.repo.ConversationRepository

class LoadConversations(
    private val teamVM: TeamVM,
    private val since: Long,
    private val refresh: Boolean,
    private val pageSize: Int,
    /** true: the page before [since] (newest first); false: the page after it. */
    private val less: Boolean = true
) {
    suspend fun run() {
        val meta = teamVM.serverMetadata
        if (meta == null) {
            teamVM.state.emit(UiState.Error(ApiError.NetworkError()))
            return
        }
        // A null metadata id is queried as an empty string.
        val sid = meta.id ?: ""
        // A null result from runSafely is handled the same way as an empty page.
        val convs = BaseRepo.runSafely {
            ConversationRepository.instance.queryMessagesPage(pageSize, since, sid, less)
        }?.sortedBy { it.createdAt ?: 0L }
        if (!refresh) {
            if (!convs.isNullOrEmpty()) {
                // distinct removes equal items but keeps the ascending createdAt order; a missing
                // createdAt sorts as 0, first.
                teamVM.showConversations(convs.distinct().toMutableList(), pageSize, null)
                return
            }
            teamVM.fetchConversations(teamVM.serverMetadata?.id ?: "", refresh, pageSize, 20, null)
        } else {
            if (!convs.isNullOrEmpty()) teamVM.showConversations(convs.distinct().toMutableList(), pageSize, null)
            // convs is passed as is, even when it is null or empty.
            teamVM.fetchConversations(teamVM.serverMetadata?.id ?: "", refresh, pageSize, 20, convs)
        }
    }
}
