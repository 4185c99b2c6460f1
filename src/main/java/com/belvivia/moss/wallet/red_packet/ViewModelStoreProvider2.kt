package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(val provider: ActivityProvider2) : () -> ViewModelStore {
    /**
     * Read lazily, so the store belongs to the activity at the time of the call.
     */
    override fun invoke(): ViewModelStore = provider.activity.viewModelStore
}
