/*
 * Runs loadDataInner for the block popup whenever its lifecycle is at least CREATED, restarting
 * collection after each re-entry.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun loadData(fragment: BlockPopUpFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        loadDataInner(fragment)
    }
}
