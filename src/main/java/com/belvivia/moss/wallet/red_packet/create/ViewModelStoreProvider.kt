/*
 * Returns the activity's ViewModelStore, reached through the ActivityProvider, on each invocation.
 */
package com.belvivia.moss.wallet.red_packet.create

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val provider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = provider.activity.viewModelStore
}
