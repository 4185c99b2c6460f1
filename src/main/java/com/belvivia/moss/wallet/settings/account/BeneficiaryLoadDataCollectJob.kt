/*
 * Feeds every value of the view model's eventChannel into a BeneficiaryAccountCollector for these
 * fragments.
 */
package com.belvivia.moss.wallet.settings.account

import androidx.fragment.app.Fragment

internal suspend fun BeneficiaryAccountActivity.collectBeneficiaryData(fragments: ArrayList<Fragment>) {
    viewModel.eventChannel.collect(
        BeneficiaryAccountCollector(this, fragments)
    )
}
