package com.belvivia.moss

import badge.BadgeHost
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import kotlinx.coroutines.flow.FlowCollector

class MomentsBadgeCollector<T : Any>(
    private val activity: MainActivity,
    private val badgeHost: BadgeHost
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val unread = value as MomentsUnread
        val badgeMap = activity.pendingBadges.getOrPut(badgeHost.hashCode()) { mutableMapOf<String, Int>() } as MutableMap<String, Int>
        badgeMap["count"] = unread.unread
        if (unread.newPostPubkey != null) {
            badgeMap["moments_redDot"] = 1
        } else {
            badgeMap.remove("moments_redDot")
        }
        activity.updateBadge(
            badgeMap as Map<String?, Any?>,
            activity.requireBinding().navView,
            badgeHost.hashCode()
        )
    }
}
