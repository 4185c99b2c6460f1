package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * Empty body, so a 2FA verification error has no effect on WalletSignVM state.
 */
private suspend fun WalletSignVM.VerifyTwoFaErrorHandler(error: ApiHttpException) {
}
