package com.belvivia.moss

import badge.BadgeHost
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import kotlinx.coroutines.flow.FlowCollector

class OfficialAccountsBadgeCollector<T : Any>(
    private val activity: MainActivity,
    private val badgeHost: BadgeHost
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as OfficialAccountsUnreadData
        val badgeMap = activity.pendingBadges.getOrPut(badgeHost.hashCode()) { mutableMapOf<String, Int>() } as MutableMap<String, Int>
        if (data.unreadCount > 0) {
            badgeMap["official_accounts_redDot"] = data.unreadCount
        } else {
            badgeMap.remove("official_accounts_redDot")
        }
        activity.updateBadge(
            badgeMap as Map<String?, Any?>,
            activity.requireBinding().navView,
            badgeHost.hashCode()
        )
    }
}
