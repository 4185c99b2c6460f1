package com.belvivia.moss.home.conversation

import dialogs.BaseVmBindingDialogFragment as BaseVmFragment
import kotlin.Function0 as Callback2

// Supplies the ForwardMessageFragment itself as the owner
class ForwardMessageFragmentProvider(val fragment: ForwardMessageFragment) : Callback2<BaseVmFragment<*, *>> {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): BaseVmFragment<*, *> = fragment
}
