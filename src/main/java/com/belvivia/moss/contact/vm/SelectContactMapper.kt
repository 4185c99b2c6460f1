/*
 * Maps contacts into rows for a multi-select picker: viewModel.buildIndexedList builds the list,
 * the header goes first, each ContactItemDto becomes a SelectContactItem, other rows pass through
 * unchanged, and the result is sent to viewModel.stateChannel as UiState.Success.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import kotlinx.coroutines.flow.FlowCollector

class SelectContactMapper<T>(
    private val viewModel: ContactListVM,
    private val header: HeaderItem,
    private val disabledPubkeys: LinkedHashMap<String, Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val flowList = value as List<T>
        val cur = UserManager.getCurrentUser()?.pubkey
        // buildIndexedList must return a mutable list, because the header is inserted at index 0.
        val resultList = viewModel.buildIndexedList(flowList as List<ContactItemDto>)
        resultList.add(0, header)
        val returnList = resultList.map {
            if (it is ContactItemDto) {
                val select = SelectContactItem(false, 0L)
                select.name = it.name
                select.displayName = it.displayName
                select.alias = it.alias
                select.picture = it.picture
                select.pubkey = it.pubkey
                select.type = it.type
                select.nameLatin = it.nameLatin
                // A pubkey mapped to a non-null value is disabled and preselected with the current
                // time; a key mapped to null counts as enabled, the same as an absent key.
                select.isEnable = disabledPubkeys[select.pubkey] == null
                if (!select.isEnable) {
                    select.isSelect = true
                    select.time = System.currentTimeMillis()
                }
                // Only isEnable and isSelect change here, so time stays 0 unless the map had
                // already disabled this pubkey.
                if (cur == it.pubkey) {
                    // the current user stays selected and can't be toggled
                    select.isEnable = false
                    select.isSelect = true
                }

                select
            } else {
                it
            }
        }
        viewModel.stateChannel.emit(UiState.Success(returnList))
    }
}
