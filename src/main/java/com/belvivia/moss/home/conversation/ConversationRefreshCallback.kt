/*
 * Pages the team conversation list through TeamVM. Type 0 loads mode 2 from the first item's
 * createdAt and skips the load when either is missing; any other type loads mode 1 from the last
 * item's createdAt, or from 0 when there is none.
 */
package com.belvivia.moss.home.conversation

import com.drake.brv.PageRefreshLayout
import com.belvivia.moss.home.conversation.vm.TeamVM

class ConversationRefreshCallback(
    private val fragment: TeamConversationFragment,
    private val type: Int,
) : (PageRefreshLayout) -> Unit {
    override fun invoke(p1: PageRefreshLayout) {
        when (type) {
            0 -> {
                val teamVM = fragment.getViewModel() as TeamVM
                teamVM.firstItem?.let { teamVM.loadConversations(false, 2, createdAt = it.createdAt ?: return) }
            }
            else -> {
                val teamVM = fragment.getViewModel() as TeamVM
                teamVM.loadConversations(false, 1, createdAt = teamVM.lastItem?.createdAt ?: 0L)
            }
        }
    }
}
