/*
 * Handles taps in the red packet history bottom sheet by kind. Kind 0 opens the packet history
 * screen for received packets and then closes the sheet. Any other kind only closes it.
 */
package com.belvivia.moss.wallet.red_packet

import android.view.View
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.wallet.model.RedPacketHistoryType

class BottomSheetClickListener(
    private val sheet: RedPacketHistoryBottomSheet,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 ->
                {
                    // When the sheet is no longer attached to an activity, nothing happens, not
                    // even the dismiss.
                    sheet.activity?.let { act ->
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(act, PacketHistoryActivity::class.java)
                        val intent = builder.intent
                        intent.putExtra("historyType", RedPacketHistoryType.RECEIVED)
                        sheet.startActivity(intent)
                        sheet.dismissAllowingStateLoss()
                    }
                }
            else ->
                sheet.dismissAllowingStateLoss()
        }
    }
}
