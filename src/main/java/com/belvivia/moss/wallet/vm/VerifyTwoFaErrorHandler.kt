package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.net.http.ApiHttpException

/**
 * Empty body, so a 2FA verification error has no effect on Auth2VerifyVM state.
 */
private suspend fun Auth2VerifyVM.VerifyTwoFaErrorHandler(error: ApiHttpException) {
}
