package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.ViewModelStore
import kotlin.Function0 as Callback2

/**
 * Reads the view model store from the wrapped activity each time it is called.
 */
class ViewModelStoreProvider(val owner: ActivityProvider) : Callback2<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
