/*
 * Handles contact selections of type SEARCH by opening the wallet transfer route for the chosen
 * member in the activity's room. Every other type is ignored.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.model.eventbus.SelectContactEvent
import com.belvivia.moss.base.model.eventbus.SelectContactType
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.flow.FlowCollector

class SelectContactCollector(private val activity: SearchActivity) : FlowCollector<SelectContactEvent> {
    override suspend fun emit(value: SelectContactEvent) {
        when (value.type) {
            SelectContactType.SEARCH -> {
                // Only the first selected entry is used, and it must be a String pubkey. An empty
                // selection makes first() throw, and a non-String makes the cast fail.
                val pubkey = value.selectContacts.first() as String
                // 显示loading
                activity.setLoading(true)
                Router.with(activity).host("wallet").path("/transfer")
                    .putString("roomId", activity.roomId)
                    .putString("groupMemberPubkey", pubkey)
                    .forward(SearchRouterCallback(activity))
            }
            else -> Unit
        }
    }
}
