/*
 * Keeps profile events collected while the activity is at least CREATED. It passes along the
 * fragment holder shared by the block listener and the state collector.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

class ProfileRepeatLauncher(
    val activity: ProfileSettingsActivity,
    val fragmentHolder: Ref.ObjectRef<BlockPopUpFragment?>
) {
    suspend fun launch() = activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        ProfileFlowCollector(activity, fragmentHolder).collect()
    }
}
