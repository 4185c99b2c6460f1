package com.belvivia.moss.home.vm

import app.group.listeners.GroupApplyInfoListener
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo

/**
 * Both stop and refresh events of group apply info schedule a debounced refresh.
 */
class GroupApplyInfoObserver(private val homeVM: HomeVM) : GroupApplyInfoListener {
	override fun onStart(data: GroupApplyInfo) {
	}

	override fun onStop(data: GroupApplyInfo) {
		homeVM.scheduleRefresh()
	}

	override fun onRefresh(data: GroupApplyInfo) {
		homeVM.scheduleRefresh()
	}

}
