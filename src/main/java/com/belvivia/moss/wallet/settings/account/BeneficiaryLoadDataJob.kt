/*
 * Collects beneficiary data while the activity is at least CREATED and cancels the collection on
 * destroy. The call suspends until then.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BeneficiaryAccountActivity.loadBeneficiaryData(fragments: ArrayList<Fragment>) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectBeneficiaryData(fragments)
    }
}
