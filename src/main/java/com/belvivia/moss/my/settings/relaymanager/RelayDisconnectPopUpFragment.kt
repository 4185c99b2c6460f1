/*
 * Confirmation dialog for disconnecting the relay held in its relay argument. The confirm button
 * is hidden when that relay is in MossSdk's private relay list. Cancel dismisses with
 * disconnectConfirmed still false, confirm sets it first, and onDismiss checks the flag after the
 * dialog closes.
 */
package com.belvivia.moss.my.settings.relaymanager

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.sdk.MossSdk
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import dialog.BaseBindingDialogFragment
import mybinding.FragmentRelayDisconnectBinding

class RelayDisconnectPopUpFragment : BaseBindingDialogFragment<FragmentRelayDisconnectBinding>() {
    /**
     * Must be assigned before onViewCreated reads it, or accessing the lateinit property throws.
     */
    @AttrValueAutowiredAnno
    lateinit var relay: String
    var disconnectConfirmed: Boolean = false

    override fun createBinding() = FragmentRelayDisconnectBinding.inflate(layoutInflater)

    companion object {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (disconnectConfirmed) throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().relaysDisconnectBtnCancel.setOnClickListener {
            // dismissAllowingStateLoss also works after the host's state has been saved.
            dismissAllowingStateLoss()
        }
        if (MossSdk.getPrivateRelays().contains(relay)) requireBinding().relaysDisconnectBtn.hide()
        requireBinding().relaysDisconnectBtn.setOnClickListener {
            disconnectConfirmed = true
            dismissAllowingStateLoss()
        }
    }
}
