/*
 * Wraps a SecurityActivity as a function that returns it as a BaseActivity each time it is
 * invoked.
 */
package com.belvivia.moss.wallet.settings.security

import base.BaseActivity2 as BaseActivity

class ActivityProvider(val activity: SecurityActivity) :
    () -> BaseActivity<*, *> {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
