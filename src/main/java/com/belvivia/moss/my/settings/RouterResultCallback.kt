/*
 * Handles a router result by finishing UI, and type decides how target is cast. 0 is the
 * delete-account popup, 1 is the logout popup, and anything else is SwitchAccountActivity.
 */
package com.belvivia.moss.my.settings

import com.xiaojinzi.component.impl.RouterResult

class RouterResultCallback(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : (RouterResult) -> Unit {
    override fun invoke(result: RouterResult) {
        when (type) {
            0 -> {
                val fragment = target as DeleteAccountPopUpFragment
                fragment.hideLoading()
                fragment.activity?.finish()
            }
            1 -> {
                val fragment = target as LogOutPopUpFragment
                // The host activity is finished before the popup is dismissed.
                fragment.activity?.finish()
                fragment.dismiss()
            }
            else -> {
                // A target that does not match its type throws ClassCastException when the result
                // arrives.
                val activity = target as SwitchAccountActivity
                activity.finish()
            }
        }
    }
}
