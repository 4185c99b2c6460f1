/*
 * Supplies the ViewModelStore of the provider's activity, reading owner.activity afresh on each
 * call.
 */
package com.belvivia.moss.wallet.transaction

import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val owner: ActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.activity.viewModelStore
    }
}
