/*
 * Supplies the ViewModelStore of the activity held by an ActivityProvider, read again on each
 * call.
 */
package app.deleteaccount.result

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activityProvider: ActivityProvider) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activityProvider.activity.viewModelStore
    }
}
