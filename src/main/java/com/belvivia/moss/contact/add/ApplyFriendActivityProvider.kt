/*
 * Wraps an ApplyFriendActivity as a no-argument function that returns that same stored instance on
 * every call.
 */
package com.belvivia.moss.contact.add

import base.BaseActivity2

class ApplyFriendActivityProvider(
    val activity: ApplyFriendActivity
) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
