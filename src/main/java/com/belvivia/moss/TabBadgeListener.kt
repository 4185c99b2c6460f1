package com.belvivia.moss

import badge.BadgeHost
import com.belvivia.moss.base.manager.IndexListener
import kotlin.jvm.internal.Ref

class TabBadgeListener(
    private val cachedCount: Ref.IntRef,
    private val badgeHost: BadgeHost?,
    private val badgeMap: LinkedHashMap<String, Int>
) : IndexListener {
    override fun onIndexChanged(index: Int) {
        if (cachedCount.element != index) {
            badgeHost?.fragmentRefresh()
        }
        cachedCount.element = index
        badgeMap["count"] = index
        badgeHost?.setBadge(badgeMap)
    }
}
