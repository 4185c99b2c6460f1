/*
 * Wraps a BeneficiaryAccountActivity in a function that returns it as BaseActivity2.
 */
package com.belvivia.moss.wallet.settings.account

import base.BaseActivity2

class BeneficiaryActivityProvider(val activity: BeneficiaryAccountActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
