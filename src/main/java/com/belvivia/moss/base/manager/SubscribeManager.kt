package com.belvivia.moss.base.manager

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The status of the relay subscriptions, following the [HomeTitleStatus] events on the event bus. */
object SubscribeManager {

    @Volatile
    var status: SubscribeStatus = SubscribeStatus.PENDING
        private set

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Unconfined).launch {
            CoroutineEventBus.subscribeSticky(HomeTitleStatus::class).collect {
                status = it.status
            }
        }
    }
}
