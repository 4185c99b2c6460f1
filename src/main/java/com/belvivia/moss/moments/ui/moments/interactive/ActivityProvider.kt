/*
 * Wraps a MomentsInteractiveActivity as a no-argument function that returns it, typed as
 * BaseActivity2, each time it is invoked.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import base.BaseActivity2

class ActivityProvider(val activity: MomentsInteractiveActivity) : () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
