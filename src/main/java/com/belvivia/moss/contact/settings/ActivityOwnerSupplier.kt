/*
 * Returns the same wrapped EditContactActivity as a BaseActivity2 on every call.
 */
package com.belvivia.moss.contact.settings

import base.BaseActivity2

class ActivityOwnerSupplier(val activity: EditContactActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> = activity
}
