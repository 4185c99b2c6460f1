/*
 * Drives the block switch from view model events. Loading shows the spinner and Error hides it.
 * Success hides it, dismisses any open block pop-up and syncs the switch with the new data.
 */
package com.belvivia.moss.contact.settings

import com.belvivia.moss.sdk.model.UiState
import kotlin.jvm.internal.Ref

class ProfileStateCollector(
    val activity: ProfileSettingsActivity,
    val fragmentHolder: Ref.ObjectRef<BlockPopUpFragment?>
) {
    suspend fun emit(it: UiState<Boolean>) {
        if (it == UiState.Default) return
        when (it) {
            is UiState.Error -> activity.hideLoading()
            is UiState.Loading -> {
                activity.showLoading(true)
            }
            is UiState.Success -> {
                activity.hideLoading()
                fragmentHolder.element?.dismiss()
                // The switch is set before the new listener is attached, so any listener from an
                // earlier Success sees this change. Null data counts as unchecked.
                activity.getBinding().svBlock.isChecked = it.data == true
                val pubkey = activity.pubkey
                // Without a pubkey no new listener is attached.
                if (pubkey != null) {
                    activity.getBinding().svBlock.setOnCheckedChangeListener(
                        BlockCheckedListener(it, fragmentHolder, pubkey, activity)
                    )
                }
            }
            else -> return
        }
    }
}
