/*
 * Creates the dialog for sending a contact card and passes its dismissal on to registered
 * listeners. getFragment builds the dialog and keeps it in fragment. It then attaches the dismiss
 * listener once the activity is created and makes this service the dialog's host. Listeners added
 * earlier stay until onDestroy, which destroys the kept dialog and clears them, so callers must
 * register again after that.
 */
package com.belvivia.moss.home.spi

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.home.conversation.SendCardDialogFragment
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.launch
import service.ConfirmResultListener
import service.SelectContactService

@ServiceAnno(SelectContactService::class)
class SelectContactServiceImpl : SelectContactService {


    /**
     * Holds only the dialog from the latest getFragment call; an earlier dialog can no longer be
     * reached by onDestroy.
     */
    var fragment: SendCardDialogFragment? = null
    
    @JvmField
    val listeners = mutableListOf<ConfirmResultListener>()
    /**
     * Duplicates are not filtered, so adding the same listener twice keeps both copies.
     */
    override fun addOnDismissListener(listener: ConfirmResultListener) {
        listeners.add(listener)
    }

    override fun getFragment(
        groupId: String?,
        sourcePubkey: String,
        targetPubkey: String,
        isShareGroup: Boolean
    ): DialogFragment {
        // With a group id, isShareGroup chooses between sending all four values or only groupId
        // and targetPubkey; without a group id, isShareGroup is ignored and only the two pubkeys
        // are sent.
        if (groupId != null) {
            if (isShareGroup) {
                SendCardDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("sourcePubkey", sourcePubkey)
                        putString("targetPubkey", targetPubkey)
                        putString("groupId", groupId)
                        putBoolean("isShareGroup", true)
                    }
                    fragment = this
                }
            } else {
                SendCardDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("groupId", groupId)
                        putString("targetPubkey", targetPubkey)
                    }
                    fragment = this
                }
            }
        } else {
            SendCardDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("sourcePubkey", sourcePubkey)
                    putString("targetPubkey", targetPubkey)
                }
                fragment = this
            }
        }
        // The dialog only exists once the host activity is created, so the dismiss listener is attached then
        fragment?.lifecycleScope?.launch {
            // The block runs each time the activity reaches CREATED, so the dismiss listener is
            // set again on every pass.
            fragment?.activity?.repeatOnLifecycle(Lifecycle.State.CREATED) {
                fragment?.dialog?.setOnDismissListener(SelectContactDismissListener(this@SelectContactServiceImpl))
            }
        }
        // The service itself is the host: dismiss reports to its listeners and then tears it down.
        fragment?.contactListenerHost = this
        // Every branch above assigns fragment, so it cannot be null here.
        return fragment!!
    }

    override fun onDestroy() {
        fragment?.onDestroy()
        fragment = null
        listeners.clear()
    }
}
