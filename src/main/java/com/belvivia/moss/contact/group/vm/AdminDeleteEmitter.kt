/*
 * Emits a success state carrying the given pubkey on the admin removal action's state flow.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState

internal class AdminDeleteEmitter(private val vm: RemoveGroupAdminsAction, private val pubkey: String) {
    suspend fun emit() { vm.stateFlow.emit(UiState.Success(pubkey)) }
}
