/*
 * Returns, on every call, the same SelectAccountActivity it was built with.
 */
package com.belvivia.moss.wallet.settings.account

class SelectAccountActivityProvider(val activity: SelectAccountActivity) : () -> Any {
    override fun invoke(): Any {
        return activity
    }

}
