package app.viewmodel

import dialogs.BaseVmBindingDialogFragment as BaseDialogFragment
import kotlin.Function0 as Callback2

internal class NullInitializerG : Callback2<BaseDialogFragment<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the dialog.
     */
    override fun invoke(): BaseDialogFragment<*, *>? = null
}
