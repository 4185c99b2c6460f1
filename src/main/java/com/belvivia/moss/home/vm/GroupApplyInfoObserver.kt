/*
 * Sends group application deletions and updates to HomeVM's debounced refresh. Inserted records
 * trigger no refresh.
 */
package com.belvivia.moss.home.vm

import app.group.listeners.GroupApplyInfoListener
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo

class GroupApplyInfoObserver(private val homeVM: HomeVM) : GroupApplyInfoListener {
	override fun onInserted(data: GroupApplyInfo) {
	}

	override fun onDeleted(data: GroupApplyInfo) {
		homeVM.scheduleRefresh()
	}

	override fun onUpdated(data: GroupApplyInfo) {
		homeVM.scheduleRefresh()
	}

}
