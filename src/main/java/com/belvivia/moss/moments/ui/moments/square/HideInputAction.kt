/*
 * A zero-argument action that, when invoked, passes the activity's flMomentsInput view to
 * ViewUtils.show.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.ViewUtils

class HideInputAction(
    private val activity: MomentsSquareActivity
) : () -> Unit {
    override fun invoke() {
        ViewUtils.show(activity.binding.flMomentsInput)
    }
}
