/*
 * Fetches the wallet summary and stores each emitted result in UserProfileCache, without touching
 * any view model state or reporting anything back to a caller.
 */
package com.belvivia.moss.wallet.transaction.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchApi
import com.belvivia.moss.sdk.cache.UserProfileCache
import app.wallet.flow.WalletRepository

class FetchWalletUserProfileAction {
    suspend fun execute() {
        WalletRepository.fetchWalletSummary()
            // Failures are ignored; only a loaded profile is cached.
            .catchApi { }
            .collect { data ->
                UserProfileCache.save(data)
            }
    }
}
