/*
 * Reacts to the block switch on the profile settings screen. Switching it on opens a
 * BlockPopUpFragment carrying the pubkey in its arguments. It also puts that fragment in the
 * shared holder, so ProfileStateCollector can dismiss it after a later Success, and registers a
 * fragment result listener on the activity. Switching it off asks the view model to update the
 * block straight away.
 */
package com.belvivia.moss.contact.settings

import android.os.Bundle
import android.widget.CompoundButton
import androidx.camera.core.impl.SwitchingCallback
import com.belvivia.moss.sdk.model.UiState
import kotlin.jvm.internal.Ref

class BlockCheckedListener(
    val state: UiState<Boolean>,
    val fragmentHolder: Ref.ObjectRef<BlockPopUpFragment?>,
    val pubkey: String,
    val activity: ProfileSettingsActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Acts only when the new checked value differs from the data of the Success state captured
        // when this listener was attached.
        if ((state as UiState.Success<Boolean>).data != isChecked) {
            if (isChecked) {
                val fragment = BlockPopUpFragment()
                val arg = Bundle()
                arg.putString("pubkey", pubkey)
                fragment.arguments = arg
                fragmentHolder.element = fragment
                fragment.show(activity.supportFragmentManager, "BlockPopUpFragment")
                activity.supportFragmentManager.setFragmentResultListener(
                    "block_pop_up_request", activity, SwitchingCallback(activity, 8)
                )
            } else {
                activity.getViewModel().updateBlock(pubkey)
            }
        }
    }
}
