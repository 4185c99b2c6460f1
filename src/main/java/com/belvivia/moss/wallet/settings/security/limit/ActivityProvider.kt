/*
 * Function object that returns the wrapped DailyLimitActivity as its BaseActivity2.
 */
package com.belvivia.moss.wallet.settings.security.limit

import base.BaseActivity2

class ActivityProvider(val activity: DailyLimitActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
