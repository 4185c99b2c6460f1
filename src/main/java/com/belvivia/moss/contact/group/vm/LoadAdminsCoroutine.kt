/*
 * Publishes the given pubkey as a Success state on the action's stateFlow.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.sdk.model.UiState

suspend fun RemoveGroupAdminsAction.loadAdminsCoroutine(pubkey: String) {
    stateFlow.emit(UiState.Success(pubkey))
}
