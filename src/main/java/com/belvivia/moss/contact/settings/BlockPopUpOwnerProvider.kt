package com.belvivia.moss.contact.settings

import dialogs.BaseVmBindingDialogFragment as BaseDialogFragment
import kotlin.Function0 as Callback2

/**
 * Hands back the block popup as the owner of its store.
 */
class BlockPopUpOwnerProvider(
    private val fragment: BlockPopUpFragment
) : Callback2<BaseDialogFragment<*, *>> {
    override fun invoke(): BaseDialogFragment<*, *> = fragment
}
