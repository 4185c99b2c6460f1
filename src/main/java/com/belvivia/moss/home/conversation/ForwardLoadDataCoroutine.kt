/*
 * Restarts the fragment's forward-data collection each time its lifecycle reaches CREATED, and
 * suspends until the lifecycle is destroyed.
 */
package com.belvivia.moss.home.conversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun loadForwardData(fragment: ForwardMessageFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) { fragment.collectForwardData() }

}
