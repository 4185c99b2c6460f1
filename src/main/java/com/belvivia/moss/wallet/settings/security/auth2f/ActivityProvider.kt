/*
 * Wraps an Auth2FActivity as a no-argument function that returns it as BaseActivity2.
 */
package com.belvivia.moss.wallet.settings.security.auth2f

import base.BaseActivity2

class ActivityProvider(val activity: Auth2FActivity) : Function0<BaseActivity2<*, *>> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
