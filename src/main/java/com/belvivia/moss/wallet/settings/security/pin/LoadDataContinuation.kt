/*
 * Runs a PinCodeLoadDataCoroutine for the activity each time its lifecycle reaches CREATED,
 * suspending until it is destroyed.
 */
package com.belvivia.moss.wallet.settings.security.pin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PinCodeActivity.loadPinCodeData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        PinCodeLoadDataCoroutine(this@loadPinCodeData)
    }
}
