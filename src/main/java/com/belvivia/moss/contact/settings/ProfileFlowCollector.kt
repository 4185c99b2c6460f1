/*
 * Forwards each block-state event from the profile view model to one ProfileStateCollector. It
 * shares the fragment holder, so a Success can dismiss the pop-up.
 */
package com.belvivia.moss.contact.settings

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

class ProfileFlowCollector(
    val activity: ProfileSettingsActivity,
    val fragmentHolder: Ref.ObjectRef<BlockPopUpFragment?>
) {
    suspend fun collect() {
        val collector = ProfileStateCollector(activity, fragmentHolder)
        activity.getViewModel().eventChannel.collectLatest { collector.emit(it) }
    }
}
