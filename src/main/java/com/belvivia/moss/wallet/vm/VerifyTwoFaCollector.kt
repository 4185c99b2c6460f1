/*
 * Collector for 2FA verification results whose emit ignores every value it receives.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.wallet.model.VerifyTwoFaData
import kotlinx.coroutines.flow.FlowCollector

private class VerifyTwoFaCollector : FlowCollector<VerifyTwoFaData> {
    override suspend fun emit(value: VerifyTwoFaData) {
    }

}
