/*
 * Wraps the delete-account activity as a no-argument function that returns that same instance as a
 * BaseActivity2.
 */
package com.belvivia.moss.wallet.settings.account.delete

import base.BaseActivity2

class ActivityProvider(val activity: DeleteWalletAccountActivity) : () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
