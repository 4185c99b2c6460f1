/*
 * A subscription listener that acts only on events whose eventId equals
 * GroupOperateManager.sessionId or salt. The ok, closed and end-of-stored-events callbacks do
 * nothing.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.firebase.MessageNotifications
import com.belvivia.moss.base.observer.SubscriptionListener
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event

public class UserEventListener(private val user: User) : SubscriptionListener {

    override fun onOk(id: String) { }

    override fun onEvent(id: String, event: Event, eventId: String) {
        // A matching event goes to handleDeleteEvent, and the notification for each id in tagEs is
        // cancelled. Kind 39306 also goes to handleBurnConfig with the listener's user.
        if (GroupOperateManager.sessionId == eventId || GroupOperateManager.salt == eventId) {
            handleDeleteEvent(event)

            event.tagEs.forEach {
                MessageNotifications.cancelByEventId(it)
            }
            // 阅后即焚配置事件
            when(event.kind) {
                39306 -> handleBurnConfig(user, event)
            }
        }
    }

    override fun notifyClosed(id: String, reason: String, eventId: String?) {
    }

    override fun onEOSE(subscriptionId: String, eventId: String) {
    }
}
