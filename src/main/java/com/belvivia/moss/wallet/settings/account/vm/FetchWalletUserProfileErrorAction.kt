/*
 * Takes an ApiHttpException through invoke and performs no action on it.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException

class FetchWalletUserProfileErrorAction {
    suspend operator fun invoke(it: ApiHttpException) {
        /* no impl */
    }
}
