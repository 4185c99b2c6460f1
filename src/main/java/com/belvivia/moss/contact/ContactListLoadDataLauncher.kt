/*
 * Restarts contact list collection whenever the fragment reaches CREATED, and cancels it when the
 * lifecycle drops below that.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ContactListFragment.launchContactListLoad() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectContactList()
    }
}
