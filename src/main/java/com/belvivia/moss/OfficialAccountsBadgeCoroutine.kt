package com.belvivia.moss

import badge.BadgeHost
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.OfficialAccountsUnreadData

class OfficialAccountsBadgeCoroutine(
    private val activity: MainActivity,
    private val badgeHost: BadgeHost
) {
    suspend fun subscribe() {
        CoroutineEventBus.subscribeSticky(OfficialAccountsUnreadData::class)
            .collect(OfficialAccountsBadgeCollector<OfficialAccountsUnreadData>(activity, badgeHost))
    }
}
