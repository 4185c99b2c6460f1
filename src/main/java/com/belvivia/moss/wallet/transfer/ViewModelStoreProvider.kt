/*
 * Supplies the wrapped activity's ViewModelStore through the Function0 interface.
 */
package com.belvivia.moss.wallet.transfer

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val owner: ActivityProvider) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
