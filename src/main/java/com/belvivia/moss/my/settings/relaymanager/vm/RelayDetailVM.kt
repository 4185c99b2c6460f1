/*
 * Fetches a relay's NIP-11 info for a URL and reports progress on the event channel. A null URL
 * gives one Error, code 400. Otherwise Loading is emitted, then Success or Error.
 */
package com.belvivia.moss.my.settings.relaymanager.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.data.nip.nip11.Nip11Impl
import com.belvivia.moss.sdk.nostr.model.nip11.NIP11Data
import kotlinx.coroutines.launch

class RelayDetailVM : StateViewModel<NIP11Data>() {

    fun getRelayInfo(relayUrl: String?) {
        viewModelScope.launch {
            if (relayUrl == null) {
                eventChannel.emit(UiState.Error(UiError(400, "relay is null")))
                return@launch
            }
            eventChannel.emit(UiState.Loading())

            // catchErrors turns a failed fetch into an Error event carrying the failure's code and
            // message. Values go to RelayInfoSuccessCollector.
            Nip11Impl.getRelayInfo(relayUrl).catchErrors {
                eventChannel.emit(UiState.Error(UiError(it.code, it.message)))
            }.collect(RelayInfoSuccessCollector(this@RelayDetailVM))
        }
    }
}
