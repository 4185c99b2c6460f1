/*
 * Forwards each non-null relay info value to RelayDetailVM's event channel as Success. Null values
 * are dropped, so no event follows Loading.
 */
package com.belvivia.moss.my.settings.relaymanager.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.nip11.NIP11Data
import kotlinx.coroutines.flow.FlowCollector

internal class RelayInfoSuccessCollector(private val viewModel: RelayDetailVM) : FlowCollector<NIP11Data?> {
    override suspend fun emit(value: NIP11Data?) {
        value?.also { viewModel.eventChannel.emit(UiState.Success(it)) }
    }
}
