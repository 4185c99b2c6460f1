/*
 * Applies team conversation UI states to the fragment's list. Success carries a Pair whose first
 * element is an operation code and whose second is that operation's payload. On error, the refresh
 * layout is acted on according to whether it is in the Refreshing or Loading state. Loading and
 * default states do nothing.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import refreshconstant.RefreshState

class TeamStateCollector(private val fragment: TeamConversationFragment) :
    FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            is UiState.Loading, is UiState.Default -> { }
            is UiState.Success<*> -> {
                val pair = value.data as Pair<*, *>
                // Codes 1, 2 and 10 pass the whole state to onMessagesLoaded. Any code not listed
                // here, such as 6, is ignored.
                when ((pair.first as Number).toInt()) {
                    1, 2, 10 -> {
                        fragment.onMessagesLoaded(value)
                    }

                    3 -> {
                        fragment.adapter?.updateMessages(pair.second as List<IConversationMessage>)
                    }

                    4 -> {
                        fragment.adapter?.onMessagesDeleted(pair.second as List<String>)
                    }

                    // Codes 5 and 8 both scroll to the adapter's last index after changing the
                    // rows.
                    5 -> {
                        fragment.adapter?.replaceData(pair.second as List<IConversationMessage>)
                        fragment.scrollToPosition(fragment.adapter?.lastIndex)
                    }

                    7 -> {
                        val dateMsg = (pair.second as List<*>)[0] as kotlin.Triple<*, *, *>
                    }

                    8 -> {
                        fragment.adapter?.insertMessages(pair.second as List<IConversationMessage>)
                        fragment.scrollToPosition(fragment.adapter?.lastIndex)
                    }

                    // Code 9 re-enables refresh, clears the list before replacing its data, then
                    // locates the message returned by getMsgId.
                    9 -> {
                        fragment.refreshEnabled = true
                        fragment.binding.refreshLayout.A(fragment.refreshEnabled)
                        fragment.adapter?.submitList(emptyList())
                        fragment.adapter?.replaceData(pair.second as List<IConversationMessage>)
                        fragment.locateMessage(fragment.getMsgId())
                    }
                }
            }

            is UiState.Error -> {
                // Only the Refreshing and Loading states lead to a call; any other state leaves
                // the layout untouched.
                fragment.binding.refreshLayout.apply {
                    if (J0 == RefreshState.Refreshing) {
                        t()
                    }
                    if (J0 == RefreshState.Loading) {
                        q(true)
                    }
                }
            }
        }
    }
}
