/*
 * Function0 typed to supply a ViewModelStoreOwner that always throws NullPointerException instead.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner

internal class ThrowingStoreOwnerProviderJ : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        throw NullPointerException()
    }
}
