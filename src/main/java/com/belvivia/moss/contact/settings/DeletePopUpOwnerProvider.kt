package com.belvivia.moss.contact.settings

import dialogs.BaseVmBindingDialogFragment as BaseDialogFragment
import kotlin.Function0 as Callback2

/**
 * Hands back the delete popup as the owner of its store.
 */
class DeletePopUpOwnerProvider(
    private val fragment: DeletePopUpFragment
) : Callback2<BaseDialogFragment<*, *>> {
    override fun invoke(): BaseDialogFragment<*, *> = fragment
}
