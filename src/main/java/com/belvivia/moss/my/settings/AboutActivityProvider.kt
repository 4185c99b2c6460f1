/*
 * Wraps an AboutActivity as a no-argument function that hands it back typed as BaseVmActivity.
 */
package com.belvivia.moss.my.settings

import base.BaseActivity2 as BaseVmActivity

class AboutActivityProvider(val activity: AboutActivity) : () -> BaseVmActivity<*, *> {
    override fun invoke(): BaseVmActivity<*, *> {
        return activity
    }
}
