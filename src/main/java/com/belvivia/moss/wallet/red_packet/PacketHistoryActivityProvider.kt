package com.belvivia.moss.wallet.red_packet

import base.BaseActivity2

/** Supplies the activity to its ViewModel delegate. */
class PacketHistoryActivityProvider(val activity: PacketHistoryActivity) : () -> BaseActivity2<*, *> {
    /**
     * Returns the same activity on every call, never a copy.
     */
    override fun invoke(): BaseActivity2<*, *> = activity
}
