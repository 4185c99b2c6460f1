package com.belvivia.moss

import badge.BadgeHost
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import kotlinx.coroutines.flow.FlowCollector
import app.flowcontrol.ActivityState

class MomentsBadgeCollector<T : Any>(
    private val activity: MainActivity,
    private val badgeHost: BadgeHost
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val unread = value as MomentsUnread
        val badgeMap = activity.pendingBadges
        badgeMap["count"] = unread.unread
        if (unread.newPostPubkey != null) {
            badgeMap["moments_redDot"] = 1
        } else {
            badgeMap.remove("moments_redDot")
        }
        activity.updateBadge(
            badgeMap as Map<String?, Any?>,
            (activity.activityState() as ActivityState).bottomNav,
            badgeHost.hashCode()
        )
    }
}
