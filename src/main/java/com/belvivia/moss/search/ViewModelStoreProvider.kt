/*
 * Supplies the viewModelStore of owner's activity, reading owner.activity again on every call.
 */
package com.belvivia.moss.search

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner:ActivityProvider):()->ViewModelStore{

    override fun invoke(): ViewModelStore {
        return owner.activity.viewModelStore
    }
}
