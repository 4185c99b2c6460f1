package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import kotlinx.coroutines.launch

class RemoveGroupAdminsAction : StateViewModel<String>() {
    fun removeAdmins(groupId: String?, pubkeys: Array<String>){
        // Loading is emitted in its own coroutine, so the modify call below starts without waiting
        // for that emit.
        viewModelScope.launch {
            stateFlow.emit(UiState.Loading())
        }
        // A null groupId becomes an empty string here; it is still passed on rather than stopping
        // the call. Success comes from the member rows' change (AdminChangeListener), once the
        // roles are stored; one emitted here would equal it and the state flow would drop that one.
        GroupManager.modifyGroupAdmins(viewModelScope, groupId?:"", pubkeys, GroupAdminsModifyType.REMOVE, { SwitchValueSupplier(24)() }, UiCallback(this, 0))
    }
}
