/*
 * Returns the activity's ViewModelStore, read through the provider on each call rather than
 * cached.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.ViewModelStore

class PacketHistoryViewModelStoreProvider(val provider: PacketHistoryActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = provider.activity.viewModelStore
}
