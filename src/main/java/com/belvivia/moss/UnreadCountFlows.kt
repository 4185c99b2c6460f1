package com.belvivia.moss

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The unread moments count, from the latest [MomentsUnread] posted. */
val getUnreadMomentsCountFlow: Flow<Int> = CoroutineEventBus.subscribeSticky(MomentsUnread::class).map { it.unread }

/** The unread official-account articles count, from the latest [OfficialAccountsUnreadData] posted. */
val getUnreadOfficialAccountsCountFlow: Flow<Int> =
    CoroutineEventBus.subscribeSticky(OfficialAccountsUnreadData::class).map { it.unreadCount }
