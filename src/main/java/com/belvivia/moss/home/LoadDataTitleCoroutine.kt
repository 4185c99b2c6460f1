package com.belvivia.moss.home

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus

suspend fun HomeFragment.loadDataTitle() {
    CoroutineEventBus.subscribeSticky(HomeTitleStatus::class).collect(HomeTitleCollector(this))
}
