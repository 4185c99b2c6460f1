/*
 * Function object that returns the wrapped GroupJoinRequestActivity, typed as a BaseActivity2.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2

class GroupJoinRequestActivityProvider(val activity: GroupJoinRequestActivity) : () -> BaseActivity2<*, *> {
    override operator fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
