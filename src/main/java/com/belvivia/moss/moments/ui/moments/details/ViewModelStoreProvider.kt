/*
 * Function object that returns the view model store of the activity held by its ActivityProvider,
 * read again on every call.
 */
package com.belvivia.moss.moments.ui.moments.details

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    val provider: ActivityProvider,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = provider.activity.viewModelStore
}
