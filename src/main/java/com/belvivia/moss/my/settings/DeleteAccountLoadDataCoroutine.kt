/*
 * Collects delete-account state while the fragment is at least CREATED, restarting after each
 * re-entry.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DeleteAccountPopUpFragment.deleteAccountLoadDataCoroutine() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        deleteAccountStateCollectorCoroutine()
    }
}
