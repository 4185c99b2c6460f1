/*
 * Wraps a PinCodeActivity as a function that returns it as a BaseActivity2.
 */
package com.belvivia.moss.wallet.settings.security.pin

import base.BaseActivity2

/**
 * Supplies the activity.
 */
class ActivityProvider(
    val activity: PinCodeActivity
) : () -> BaseActivity2<*, *> {
    override fun invoke() = activity
}
