/*
 * Collects the view model's events flow with an AgreementDataCollector, which fills the shared
 * list reference.
 */
package com.belvivia.moss.wallet.settings.auth

import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import kotlin.jvm.internal.Ref

internal class LoadDataCollectJob(
    private val fragment: UserAgreementFragment,
    private val listRef: Ref.ObjectRef<List<WalletServiceAgreementData>>,
) {

    suspend fun collect() {
        // Suspends until the events flow completes or the coroutine is cancelled.
        fragment.viewModel.events.collect(
            AgreementDataCollector(fragment, listRef),
        )
    }
}
