package com.belvivia.moss.home.conversation

import dialogs.BaseVmBindingDialogFragment as BaseVmFragment

// Supplies the ForwardMessageFragment itself as the owner
class ForwardMessageFragmentProvider(val fragment: ForwardMessageFragment) : Function0<BaseVmFragment<*, *>> {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): BaseVmFragment<*, *> = fragment
}
