/*
 * Function object that returns the held MyProfileActivity, typed as BaseActivity2, on every call.
 */
package com.belvivia.moss.my.profile

import base.BaseActivity2

class ActivityProvider(val activity: MyProfileActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
