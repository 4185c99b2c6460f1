/*
 * Collects the view model's agreements flow, the submit result, into a SubmitResultCollector.
 */
package com.belvivia.moss.wallet.settings.auth

internal class SubmitCollectJob(
    private val fragment: UserAgreementFragment,
) {

    suspend fun collect() {
        fragment.viewModel.agreements.collect(
            SubmitResultCollector(fragment),
        )
    }
}
