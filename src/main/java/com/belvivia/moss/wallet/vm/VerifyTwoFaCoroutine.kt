/*
 * WalletSignVM extension for 2FA verification with an empty body.
 */
package com.belvivia.moss.wallet.vm

private suspend fun WalletSignVM.VerifyTwoFaCoroutine() {
}
