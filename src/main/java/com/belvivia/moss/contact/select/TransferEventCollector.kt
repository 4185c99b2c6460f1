/*
 * On a SELECT event, this shows loading and routes to the wallet transfer page with the activity's
 * group id and the first chosen member pubkey. RouterCloseCallback hides the loading when routing
 * ends.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.base.model.eventbus.SelectContactEvent
import com.belvivia.moss.base.model.eventbus.SelectContactType
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.flow.FlowCollector

class TransferEventCollector(private val activity: SelectContactActivity) : FlowCollector<SelectContactEvent>{
    override suspend fun emit(value: SelectContactEvent) {
        if (value.type == SelectContactType.SELECT) {
            // first() throws if the event carries no contacts; when there are several, only the
            // first is used.
            val  groupMemberPubkey = value.selectContacts.first()
            activity.showLoading(true)
            Router.with(activity)
                .host("wallet")
                .path("/transfer")
                .putString("roomId",activity.groupId)
                .putString("groupMemberPubkey",groupMemberPubkey)
                .forward(RouterCloseCallback(activity))
        }
    }
}
