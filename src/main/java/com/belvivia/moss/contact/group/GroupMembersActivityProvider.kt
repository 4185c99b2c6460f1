package com.belvivia.moss.contact.group

import app.flowcontrol.BaseActivity

/**
 * Returns the same activity instance on every call.
 */
class GroupMembersActivityProvider(
    val activity: GroupMembersActivity
) : (() -> BaseActivity<*, *>) {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
