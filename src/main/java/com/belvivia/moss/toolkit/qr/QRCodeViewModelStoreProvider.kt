/*
 * Supplies, on each call, the viewModelStore of the activity its QRCodeActivityProvider holds.
 */
package com.belvivia.moss.toolkit.qr

import androidx.lifecycle.ViewModelStore

class QRCodeViewModelStoreProvider(val activityProvider: QRCodeActivityProvider) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
