package app.viewmodel

import androidx.lifecycle.a3_2
import functions.Callback2

internal class ThrowingStoreOwnerProviderD : Callback2<a3_2> {
    override fun invoke(): a3_2 {
        // Always throws NullPointerException; must never actually be invoked.
        throw NullPointerException()
    }
}
