/*
 * Wraps a GroupManageActivity as a function that returns it as a BaseActivity2.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2

class GroupManageHost(
    val activity: GroupManageActivity,
) : () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> = activity
}
