/*
 * Processes one page of group messages fetched at login: each event goes through call handling and
 * transfer-status handling, then the page at index plus one is requested.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L

internal class GroupLoginMessageCallback(
    private val index: Int,
    private val user: User,
    private val subscriptions: LinkedHashMap<Int, Collection<Any>>,
) : Function1<List<Event>, Unit> {
    override fun invoke(events: List<Event>) {
        // Success is reported when the last page arrives, before that page's events are handled.
        if (index == subscriptions.size - 1) {
            L.d("fetch login group message is success")
            SubscribeHelper.updateState(SubscribeStatus.SUCCESS)
        }
        events.forEach {
            handleCallEvent(user, it, false)
            handleTransferStatus(user, it)
        }
        SubscribeHelper.fetchPage(index + 1, user, subscriptions)
    }
}
