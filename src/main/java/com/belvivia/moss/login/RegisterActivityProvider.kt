/*
 * Returns the same wrapped RegisterActivity as a BaseActivity2 on every call.
 */
package com.belvivia.moss.login

import base.BaseActivity2

class RegisterActivityProvider(val activity: RegisterActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
