/*
 * Collects contact relationship lists. Recent incoming applications from other users are recorded
 * in UnreadApplyManager. Its item list is loaded on first need and saved after each new entry.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.base.model.UnreadApplyData
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.TimeUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 联系人申请通知收集器
 *
 */
internal class RelationshipApplyCollector<T>(val user: User) : FlowCollector<T> {

    /**
     * The emitted value is cast unchecked, so a value that is not a list of
     * ContactRelationshipItemDto fails at runtime.
     */
    override suspend fun emit(value: T) {
        (value as List<ContactRelationshipItemDto>).filter {
            // An entry is kept only if it comes from another user, is in APPLY state, and was
            // updated within the last three days.
            it.sourceKey != user.pubkey && it.state == RelationShipState.APPLY.value && it.stateTime > TimeUtils.get3DayAgo()
        }.forEach {
            val data = UnreadApplyData(
                true,
                it.sourceKey ?: "",
                it.stateTime
            )
            // Load runs only when no list is held yet, so later emissions reuse the in-memory
            // list.
            if (UnreadApplyManager.items == null) {
                UnreadApplyManager.load()
            }
            // 仅添加尚未记录的申请
            if (UnreadApplyManager.items?.find { item -> item.id == data.id } == null) {
                L.d("relationship add $data")
                UnreadApplyManager.items?.add(data)
                UnreadApplyManager.save()
            }
        }
    }

}
