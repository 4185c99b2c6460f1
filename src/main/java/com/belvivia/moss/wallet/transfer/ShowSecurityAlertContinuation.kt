package com.belvivia.moss.wallet.transfer

import com.belvivia.moss.sdk.model.DBException

// Database errors while showing the security alert are ignored
suspend fun ShowSecurityAlertContinuation(error: DBException) {
}
