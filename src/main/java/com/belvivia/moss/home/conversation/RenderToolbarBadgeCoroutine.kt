/*
 * Writes the shared unread count, read when run is called, onto the toolbar back badge: 1000 shows
 * as "999+", and zero or below hides the badge.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.base.util.setVisible
import kotlin.jvm.internal.Ref

internal class RenderToolbarBadgeCoroutine(
    private val fragment: ConversationFragment,
    private val unreadCount: Ref.IntRef,
) {

    fun run() {
        val badgeView = fragment.binding.toolbarBackBadge
        if (unreadCount.element > 999) badgeView.text = "999+" else badgeView.text =
            unreadCount.element.toString()
        badgeView.setVisible(unreadCount.element > 0)
    }
}
