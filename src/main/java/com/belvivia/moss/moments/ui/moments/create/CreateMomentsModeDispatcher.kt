/*
 * Router callback that dismisses the mode dialog once the navigation result arrives.
 */
package com.belvivia.moss.moments.ui.moments.create

import com.xiaojinzi.component.impl.RouterResult

class CreateMomentsModeDispatcher(private val fragment: CreateMomentsModeFragment) : (RouterResult) -> Unit {
    override fun invoke(result: RouterResult) {
        fragment.dismissAllowingStateLoss()
    }
}
