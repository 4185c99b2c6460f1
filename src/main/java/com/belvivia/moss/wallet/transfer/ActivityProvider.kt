package com.belvivia.moss.wallet.transfer

import kotlin.Function0 as Callback2
import base.BaseActivity2

/**
 * Gives the transfer activity through the Callback2 interface as a BaseActivity2.
 */
class ActivityProvider(val activity: TransferActivity) : Callback2<BaseActivity2<*, *>> {
    override operator fun invoke(): BaseActivity2<*, *> = activity
}
