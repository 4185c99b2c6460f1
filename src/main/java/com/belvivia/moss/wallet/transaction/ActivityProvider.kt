/*
 * Wraps a TransactionDetailActivity as a no-argument function that hands it back typed as a
 * BaseActivity2.
 */
package com.belvivia.moss.wallet.transaction

import base.BaseActivity2

class ActivityProvider(val activity: TransactionDetailActivity) :
    () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
