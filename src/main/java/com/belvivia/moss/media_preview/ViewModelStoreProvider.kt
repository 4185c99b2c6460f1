/*
 * Returns the avatar activity's ViewModelStore, read through AvatarActivityProvider at the time of
 * each call.
 */
package com.belvivia.moss.media_preview

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activityProvider: AvatarActivityProvider
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
