/*
 * Index 0 selects the random type, 1 the normal type, and any other index only dismisses, leaving
 * selectedType unchanged. The type is set before dismiss so onDismiss reports it.
 */
package com.belvivia.moss.wallet.red_packet.create

import android.view.View

internal class RedPacketTypeClickListener(private val dialog: RedPacketTypeDialog, private val index: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (index) {
            0 -> {
                dialog.selectedType = RedPacketTypeDialog.RED_PACKET_RANDOM_KEY
                dialog.dismiss()
            }

            1 -> {
                dialog.selectedType = RedPacketTypeDialog.RED_PACKET_NORMAL_KEY
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
