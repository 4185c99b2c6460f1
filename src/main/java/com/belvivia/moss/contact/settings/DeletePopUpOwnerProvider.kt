package com.belvivia.moss.contact.settings

import dialog.BaseDialogFragment
import functions.Callback2

/**
 * Hands back the delete popup as the owner of its store.
 */
class DeletePopUpOwnerProvider(
    private val fragment: DeletePopUpFragment
) : Callback2<BaseDialogFragment<*, *>> {
    override fun invoke(): BaseDialogFragment<*, *> = fragment
}
