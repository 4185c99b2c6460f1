/*
 * Ties BurnManager's countdown job to the app lifecycle: resume starts it only for a successfully
 * logged-in user, and pause always stops it.
 */
package com.belvivia.moss.base.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (UserManager.getCurrentUser()?.isLoginSuccess == true) {
            BurnManager.startCountdownJob()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        BurnManager.stopCountdownJob()
    }
}
