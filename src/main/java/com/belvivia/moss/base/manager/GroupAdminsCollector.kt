/*
 * Collector that casts each emitted value to ModifyGroupAdminRes, passes it to
 * GroupManager.updateAdmins, then calls onSuccess.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import kotlinx.coroutines.flow.FlowCollector

class GroupAdminsCollector<T>(
    private val modifyType: GroupAdminsModifyType,
    private val onSuccess: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of another type throws ClassCastException here, so neither updateAdmins nor
        // onSuccess runs.
        val dto = value as ModifyGroupAdminRes
        GroupManager.updateAdmins(dto, modifyType)
        onSuccess()
    }
}
