package com.belvivia.moss.contact.group

import app.flowcontrol.BaseActivity

/**
 * Returns the same activity instance on every call.
 */
class GroupNoticeActivityProvider(
    val activity: GroupNoticeActivity
) : (() -> BaseActivity<*,*>) {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
