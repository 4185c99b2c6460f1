/*
 * Returns the wrapped group transfer activity, typed as a base activity, on every call.
 */
package com.belvivia.moss.contact.group

import base.BaseActivity2

class GroupTransferActivityHolder(
    val activity: GroupTransferActivity
) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
