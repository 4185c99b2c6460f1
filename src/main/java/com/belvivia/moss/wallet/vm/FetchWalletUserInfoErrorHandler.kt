/*
 * Handles a failed user info fetch by logging the exception and clearing WalletUserInfoCache.
 * Nothing is sent to the UI.
 */
package com.belvivia.moss.wallet.vm

import app.usercache.WalletUserInfoCache
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L

class FetchWalletUserInfoErrorHandler {
    suspend operator fun invoke(error: ApiHttpException) {
        L.e(error)
        WalletUserInfoCache.clear()
    }
}
