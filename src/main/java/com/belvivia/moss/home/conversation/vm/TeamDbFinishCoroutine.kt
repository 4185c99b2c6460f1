/*
 * When a batch of team messages ends at this conversation's id, queries older messages from the
 * repository and inserts them into the team view model. It then asks for another page if the view
 * model's first item is not in the batch.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.res.TeamMessage
import com.belvivia.moss.sdk.model.schema.Conversation
import app.repo.ConversationRepository

internal class TeamDbFinishCoroutine(
    private val conversation: Conversation,
    private val items: List<TeamMessage>,
    private val teamVM: TeamVM
) {
    suspend operator fun invoke() {
        // items must not be empty, because last() and first() throw NoSuchElementException on an
        // empty list.
        if (conversation.id == items.last().seq) {
            // With 3 items, the limit is 3 + PAGE_SIZE. The time bound sits 1 below the first
            // item's createdAt.
            val list = ConversationRepository.instance.queryMessagesPage(
                items.size + TeamVM.PAGE_SIZE,
                items.first().event.createdAt - 1L,
                teamVM.roomId,
                false
            )
            if (list != null) {
                val reversed = list.reversed()
                teamVM.insertMessages(ArrayList(reversed), teamVM.messageIndex, list.size)
                val items1 = teamVM.items
                // The second check passes when no item in the batch has a seq equal to the view
                // model's first id.
                if (!items1.isNullOrEmpty() && items.firstOrNull { it.seq == teamVM.items?.firstOrNull()?.id } == null) {
                    teamVM.loadMore(teamVM.roomId, false, 2, 20, items1)
                }
            }
        }
    }
}
