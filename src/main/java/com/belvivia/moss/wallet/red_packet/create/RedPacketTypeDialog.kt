/*
 * Lets the user pick a red packet type in a dialog and reports the choice to the parent fragment
 * manager when the dialog goes away. The three buttons share RedPacketTypeClickListener, told
 * apart by index, which sets selectedType and dismisses.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import bindings.RedPacketTypeBinding
import com.belvivia.moss.base.util.ViewUtils
import dialog.BaseBindingDialogFragment

class RedPacketTypeDialog : BaseBindingDialogFragment<RedPacketTypeBinding>() {
    /**
     * Stays null until a type button is tapped, and is read in onDismiss.
     */
    var selectedType: String? = null

    override fun createBinding() = RedPacketTypeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setOnClick(binding.redPacketRandom, RedPacketTypeClickListener(this, 0))
        ViewUtils.setOnClick(binding.redPacketNormal, RedPacketTypeClickListener(this, 1))
        ViewUtils.setOnClick(binding.btnCancel, RedPacketTypeClickListener(this, 2))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Report the chosen type (null when cancelled) to the parent
        parentFragmentManager.setFragmentResult("alert_dialog_request_key", Bundle().apply {
            putString(RED_PACKET_TYPE_KEY, selectedType)
        })
    }

    companion object {
        const val RED_PACKET_RANDOM_KEY = "red_packet_random"
        const val RED_PACKET_NORMAL_KEY = "red_packet_normal"
        const val RED_PACKET_TYPE_KEY = "red_packet_type_key"
    }
}
