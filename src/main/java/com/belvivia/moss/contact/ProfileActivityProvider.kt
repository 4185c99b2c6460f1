/*
 * Returns the ProfileActivity it wraps each time it is invoked.
 */
package com.belvivia.moss.contact

import base.BaseActivity2

class ProfileActivityProvider(val activity: ProfileActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
