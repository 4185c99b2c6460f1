/*
 * Returns the given block popup as a BaseVmBindingDialogFragment, so BlockPopUpStoreProvider can
 * reach it lazily.
 */
package com.belvivia.moss.contact.settings

import dialogs.BaseVmBindingDialogFragment as BaseDialogFragment

class BlockPopUpOwnerProvider(
    private val fragment: BlockPopUpFragment
) : Function0<BaseDialogFragment<*, *>> {
    override fun invoke(): BaseDialogFragment<*, *> = fragment
}
