/*
 * Router callback that finishes the given PinCodeActivity once the forward completes, without
 * reading the RouterResult; mode 0 and every other mode take the same step.
 */
package com.belvivia.moss.wallet.settings.security.pin

import com.xiaojinzi.component.impl.RouterResult

/**
 * Finishes the activity once the route has been forwarded.
 */
class FinishOnResult(
    val activity: PinCodeActivity,
    val mode: Int,
) : (RouterResult) -> Unit {
    override fun invoke(result: RouterResult) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.finish()

            }
        }
    }
}
