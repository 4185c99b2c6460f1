/*
 * Puts the admin removal action's state flow into a loading state.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState

internal class AdminRemoveEmitter(private val vm: RemoveGroupAdminsAction) {
    suspend fun emit() { vm.stateFlow.emit(UiState.Loading()) }
}
