package app.viewmodel

import androidx.lifecycle.a3_2
import kotlin.jvm.functions.Function0 as Callback2

internal class ThrowingStoreOwnerProviderJ : Callback2<a3_2> {
    override fun invoke(): a3_2 {
        // Always throws NullPointerException; must never actually be invoked.
        throw NullPointerException()
    }
}
