/*
 * Routes one callback value into GroupInfoViewModel by mode: 0 emits it as an error, 1 passes it
 * to the join-key error path, and any other mode stores it as the group id.
 */
package com.belvivia.moss.contact.group.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch

internal class GroupIdCallback(private val vm: GroupInfoViewModel, private val mode: Int) :
    Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        // Each cast throws if the value has the wrong type for the mode.
        when(mode) {
            0 -> {
                vm.viewModelScope.launch {
                    vm.mutableError.emit(UiState.Error(it as UiError))
                }
            }
            1 -> {
                vm.viewModelScope.launch {
                    UploadJoinKeyErrorEmitter(vm, it as UiError).run()
                }
            }
            else -> {
                vm.groupId = it as String
            }
        }
    }

}
