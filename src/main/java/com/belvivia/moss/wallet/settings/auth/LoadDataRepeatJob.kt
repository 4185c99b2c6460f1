/*
 * Keeps agreement loading tied to the fragment's lifecycle by running LoadDataCollectJob whenever
 * the fragment is at least CREATED.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import kotlin.jvm.internal.Ref

internal class LoadDataRepeatJob(
    private val fragment: UserAgreementFragment,
    private val listRef: Ref.ObjectRef<List<WalletServiceAgreementData>>,
) {

    suspend fun start() {
        // The block starts when the lifecycle reaches CREATED, is cancelled when it falls below,
        // and restarts on return. Each run builds a new collector over the same listRef.
        fragment.repeatOnLifecycle(
            state = Lifecycle.State.CREATED,
            block = {
                LoadDataCollectJob(fragment, listRef).collect()
            },
        )
    }
}
