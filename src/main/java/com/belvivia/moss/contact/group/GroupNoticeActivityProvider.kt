/*
 * Function object that returns the GroupNoticeActivity it was built with, typed as BaseActivity.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2 as BaseActivity

class GroupNoticeActivityProvider(
    val activity: GroupNoticeActivity
) : (() -> BaseActivity<*,*>) {
    override fun invoke(): BaseActivity<*, *> {
        return activity
    }
}
