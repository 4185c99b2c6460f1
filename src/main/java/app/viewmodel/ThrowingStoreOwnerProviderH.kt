package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0 as Callback2

internal class ThrowingStoreOwnerProviderH : Callback2<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Always throws NullPointerException; must never actually be invoked.
        throw NullPointerException()
    }
}
