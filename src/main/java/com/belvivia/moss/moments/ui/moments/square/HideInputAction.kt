package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.ViewExtensions

class HideInputAction(
    private val activity: MomentsSquareActivity
) : () -> Unit {
    /**
     * Despite the name, this calls show on the input container.
     */
    override fun invoke() {
        ViewExtensions.show(activity.binding.flMomentsInput)
    }
}
