package com.belvivia.moss.home

import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus
import kotlinx.coroutines.flow.FlowCollector

class HomeTitleCollector(private val fragment: HomeFragment): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val status = (value as HomeTitleStatus).status
        GroupOperateManager.subscribeStatus = status

        val f = fragment
        f.activity?.runOnUiThread { f._initTitle(status) }
    }
}
