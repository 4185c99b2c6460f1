package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.contact.group.GroupInfoClickHandler
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import kotlinx.coroutines.launch

// Shared callback; [type] selects which action runs on the result.
class UiCallback(private val owner: Any, private val type: Int) : Function1<Any, Unit> {
    /**
     * Casts fail with ClassCastException if owner or result do not match the kind chosen by type.
     */
    override fun invoke(result: Any) {
        when (type) {
            // 0: owner is a RemoveGroupAdminsAction and the UiError is emitted as its Error state.
            0 -> {
                val self = owner as RemoveGroupAdminsAction
                val error = result as UiError
                self.viewModelScope.launch {
                    self.stateFlow.emit(UiState.Error(error))
                }
            }
            // 1: the UiError is passed on to the click handler.
            1 -> {
                val self = owner as GroupInfoClickHandler
                val error = result as UiError
                self.invoke(error)
            }
            else -> {
                val self = owner as String
                val info = result as MetaDataExternalInfo
                info.remark = self
            }
        }
    }
}
