/*
 * Wraps a FeedbackActivity as a no-argument function that hands it back typed as BaseVmActivity.
 */
package com.belvivia.moss.my.settings

import base.BaseActivity2 as BaseVmActivity

class FeedbackActivityProvider(val activity: FeedbackActivity) : () -> BaseVmActivity<*, *> {
    override fun invoke(): BaseVmActivity<*, *> {
        return activity
    }
}
