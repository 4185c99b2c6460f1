/*
 * Exposes a ConversationCallActivity as a function that returns it, typed as BaseActivity2.
 */
package com.belvivia.moss.call

import base.BaseActivity2

class ActivityProvider(
    val activity: ConversationCallActivity,
) : () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }

}
