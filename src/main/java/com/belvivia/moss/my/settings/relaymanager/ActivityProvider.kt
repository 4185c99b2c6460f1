/*
 * Supplies the relay detail activity, typed as a BaseActivity2, to whatever calls this function
 * object.
 */
package com.belvivia.moss.my.settings.relaymanager

import base.BaseActivity2

internal class ActivityProvider(val activity: RelayDetailActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
