/*
 * Wraps the details activity as a function object whose every call returns that same activity,
 * typed as BaseActivity2.
 */
package com.belvivia.moss.moments.ui.moments.details

import base.BaseActivity2

class ActivityProvider(
    val activity: MomentsDetailsActivity,
) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> = activity
}
