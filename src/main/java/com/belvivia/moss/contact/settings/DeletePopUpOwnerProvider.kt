/*
 * Returns the given delete popup as a BaseVmBindingDialogFragment, so DeletePopUpStoreProvider can
 * reach it lazily.
 */
package com.belvivia.moss.contact.settings

import dialogs.BaseVmBindingDialogFragment as BaseDialogFragment

class DeletePopUpOwnerProvider(
    private val fragment: DeletePopUpFragment
) : Function0<BaseDialogFragment<*, *>> {
    override fun invoke(): BaseDialogFragment<*, *> = fragment
}
