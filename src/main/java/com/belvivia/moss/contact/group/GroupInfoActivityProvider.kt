/*
 * Function object that returns the GroupInfoActivity it was built with, typed as BaseActivity.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2 as BaseActivity

class GroupInfoActivityProvider(
    val activity: GroupInfoActivity
) : (() -> BaseActivity<*,*>) {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
