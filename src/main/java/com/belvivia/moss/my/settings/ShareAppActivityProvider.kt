/*
 * Wraps a ShareAppActivity as a no-argument function that returns that same instance as
 * BaseVMActivity.
 */
package com.belvivia.moss.my.settings

import base.BaseActivity2 as BaseVMActivity

class ShareAppActivityProvider(
    @JvmField val activity: ShareAppActivity,
) : () -> BaseVMActivity<*, *> {
    override fun invoke(): BaseVMActivity<*, *> {
        return activity
    }
}
