/*
 * Function0 that always returns null, typed as a nullable BaseBindingFragment.
 */
package app.viewmodel

import app.fragment.BaseBindingFragment

internal class NullInitializerE : Function0<BaseBindingFragment<*, *>?> {
    override fun invoke(): BaseBindingFragment<*, *>? = null
}
