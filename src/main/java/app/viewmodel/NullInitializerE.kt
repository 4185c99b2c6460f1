package app.viewmodel

import app.fragment.BaseBindingFragment
import kotlin.Function0 as Callback2

internal class NullInitializerE : Callback2<BaseBindingFragment<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the fragment.
     */
    override fun invoke(): BaseBindingFragment<*, *>? = null
}
