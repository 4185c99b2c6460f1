/*
 * Function object that reads the ViewModelStore from the provider's activity each time it is
 * invoked.
 */
package app.moments.preview

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val provider: ActivityProvider) : () -> ViewModelStore {
    override fun invoke() = provider.activity.viewModelStore
}
