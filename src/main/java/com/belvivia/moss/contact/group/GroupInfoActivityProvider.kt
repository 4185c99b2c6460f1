package com.belvivia.moss.contact.group

import app.flowcontrol.BaseActivity

/**
 * Returns the same activity instance on every call.
 */
class GroupInfoActivityProvider(
    val activity: GroupInfoActivity
) : (() -> BaseActivity<*,*>) {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
