/*
 * Function object that returns the GroupMembersActivity it was built with, typed as BaseActivity.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2 as BaseActivity

class GroupMembersActivityProvider(
    val activity: GroupMembersActivity
) : (() -> BaseActivity<*, *>) {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
