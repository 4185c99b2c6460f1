/*
 * Collects the auth state while the fragment's lifecycle is at least CREATED, restarting
 * collection on re-entry.
 */
package com.belvivia.moss.wallet.settings.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun AuthFragment.loadAuthData() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectAuthState()
    }
}
