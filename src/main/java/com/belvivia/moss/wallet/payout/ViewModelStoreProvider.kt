/*
 * Supplies the view model store of the activity held by an ActivityProvider, read on each call.
 */
package com.belvivia.moss.wallet.payout

import androidx.lifecycle.ViewModelStore
import kotlin.Function0 as Callback

class ViewModelStoreProvider(
    val host: ActivityProvider,
) : Callback<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return host.activity.viewModelStore
    }
}
