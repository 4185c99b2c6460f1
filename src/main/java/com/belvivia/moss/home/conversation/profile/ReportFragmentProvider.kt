/*
 * Returns the wrapped ReportBottomSheetFragment as the base dialog fragment type, the same
 * instance on every call.
 */
package com.belvivia.moss.home.conversation.profile

import dialogs.BaseVmBindingDialogFragment as BaseBottomSheetFragment

/**
 * 提供 ViewModel 所属的 Fragment
 */
class ReportFragmentProvider(val fragment: ReportBottomSheetFragment) : () -> BaseBottomSheetFragment<*, *> {
    override fun invoke(): BaseBottomSheetFragment<*, *> {
        return fragment
    }
}
