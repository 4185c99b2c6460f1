/*
 * Wraps a ConfirmFriendActivity as a function that returns it as a BaseActivity2.
 */
package com.belvivia.moss.contact.add

import base.BaseActivity2

// Lambda 函数类
class ActivityProvider(val activity: ConfirmFriendActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
