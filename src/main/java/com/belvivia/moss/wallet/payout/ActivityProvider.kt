/*
 * Wraps a PayOutActivity as a no-argument function that returns it typed as BaseActivity.
 */
package com.belvivia.moss.wallet.payout

import base.BaseActivity2 as BaseActivity
import kotlin.Function0 as Callback

class ActivityProvider(val activity: PayOutActivity) : Callback<BaseActivity<*, *>> {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
