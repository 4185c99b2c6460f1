/*
 * Runs SubmitCollectJob whenever the fragment is at least CREATED.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SubmitRepeatJob(
    private val fragment: UserAgreementFragment,
) {

    suspend fun start() {
        // Cancelled below CREATED and restarted on return, so a submit result may be collected
        // again after a restart.
        fragment.repeatOnLifecycle(
            state = Lifecycle.State.CREATED,
            block = {
                SubmitCollectJob(fragment).collect()
            },
        )
    }
}
