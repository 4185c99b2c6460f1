/*
 * Function0 that always returns null, typed as a nullable BaseVmBindingDialogFragment.
 */
package app.viewmodel

import dialogs.BaseVmBindingDialogFragment

internal class NullInitializerG : Function0<BaseVmBindingDialogFragment<*, *>?> {
    override fun invoke(): BaseVmBindingDialogFragment<*, *>? = null
}
