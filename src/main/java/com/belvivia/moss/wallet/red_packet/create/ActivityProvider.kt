/*
 * Supplies the wrapped create-red-packet activity as a BaseActivity2 on each invocation.
 */
package com.belvivia.moss.wallet.red_packet.create

import base.BaseActivity2

internal class ActivityProvider(val activity: CreateRedPacketActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> = activity
}
