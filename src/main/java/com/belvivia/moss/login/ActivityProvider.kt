/*
 * Hands back the LoginActivity it was built with each time it is called.
 */
package com.belvivia.moss.login

import base.BaseActivity2

/**
 * Activity 提供器
 */
class ActivityProvider(val activity: LoginActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
