package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState

/**
 * Reports a role change by emitting the given pubkey as success on the admin removal action's
 * flow.
 */
internal class RoleChangeEmitter(private val vm: RemoveGroupAdminsAction, private val pubkey: String) {
    suspend fun emit() { vm.stateFlow.emit(UiState.Success(pubkey)) }
}
