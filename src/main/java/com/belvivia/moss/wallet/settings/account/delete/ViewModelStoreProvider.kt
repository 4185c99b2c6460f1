/*
 * Returns the wrapped activity's ViewModelStore on each call, giving the view model lookup its
 * storage owner.
 */
package com.belvivia.moss.wallet.settings.account.delete

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activityProvider:ActivityProvider) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
