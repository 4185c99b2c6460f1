package com.belvivia.moss.wallet.transfer

import base.BaseActivity2

/**
 * Gives the transfer activity through the Function0 interface as a BaseActivity2.
 */
class ActivityProvider(val activity: TransferActivity) : Function0<BaseActivity2<*, *>> {
    override operator fun invoke(): BaseActivity2<*, *> = activity
}
