package app.viewmodel

import app.fragment.BaseDialogFragment
import functions.Callback2

internal class NullInitializerG : Callback2<BaseDialogFragment<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the dialog.
     */
    override fun invoke(): BaseDialogFragment<*, *>? = null
}
