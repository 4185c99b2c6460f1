/*
 * Handles a failed wallet config fetch by logging the ApiHttpException and clearing
 * WalletConfigCache. Nothing is sent to the UI.
 */
package com.belvivia.moss.wallet.vm

import app.usercache.WalletConfigCache
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

class FetchWalletConfigErrorHandler {
    suspend operator fun invoke(error: ApiHttpException) {
        L.e(error)
        WalletConfigCache.clear()
    }
}
