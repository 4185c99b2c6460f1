/*
 * Zero-argument function returning the wrapped ConversationProfileActivity, typed as BaseActivity,
 * as the same instance on every call.
 */
package com.belvivia.moss.home.conversation.profile

import base.BaseActivity2 as BaseActivity

/**
 * 提供 ViewModel 所属的 Activity
 */
class ConversationActivityProvider(val activity: ConversationProfileActivity) : () -> BaseActivity<*, *> {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
