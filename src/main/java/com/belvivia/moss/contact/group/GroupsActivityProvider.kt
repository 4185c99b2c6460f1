/*
 * Function object returning the wrapped GroupsActivity typed as BaseActivity2.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2

class GroupsActivityProvider(val activity: GroupsActivity) : () -> BaseActivity2<*, *> {
    override operator fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
