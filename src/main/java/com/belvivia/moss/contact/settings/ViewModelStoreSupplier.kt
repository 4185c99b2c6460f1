/*
 * Returns the viewModelStore of the activity held by the given ActivityOwnerSupplier on each call.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(val owner: ActivityOwnerSupplier) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.activity.viewModelStore
}
