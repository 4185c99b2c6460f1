package com.belvivia.moss

import badge.BadgeHost
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.MomentsUnread

class MomentsBadgeCoroutine(
    private val activity: MainActivity,
    private val badgeHost: BadgeHost
) {
    suspend fun subscribe() {
        CoroutineEventBus.subscribeSticky(MomentsUnread::class)
            .collect(MomentsBadgeCollector<MomentsUnread>(activity, badgeHost))
    }
}
