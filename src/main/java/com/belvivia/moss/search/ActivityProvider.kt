/*
 * Function object that hands back the wrapped SearchActivity as a BaseActivity2.
 */
package com.belvivia.moss.search

import base.BaseActivity2

class ActivityProvider(val activity: SearchActivity
) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
