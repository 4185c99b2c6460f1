package com.belvivia.moss.home

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.home.model.HomeScroll

suspend fun HomeFragment.loadDataScroll() {
    CoroutineEventBus.subscribe(HomeScroll::class).collect(HomeScrollCollector(this))
}
