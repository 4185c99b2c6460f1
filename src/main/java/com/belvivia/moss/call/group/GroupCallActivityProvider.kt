/*
 * Each call returns the GroupCallActivity held since construction, as BaseActivity2.
 */
package com.belvivia.moss.call.group

import base.BaseActivity2

class GroupCallActivityProvider(val activity: GroupCallActivity) :
    () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
