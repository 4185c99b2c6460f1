/*
 * Dialog fragment that inflates its own binding. Once the view exists, it wires the history row
 * and the cancel button to one click listener class, told apart by kind 0 and kind 1.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.fragment.app.FragmentManager
import android.os.Bundle
import android.view.View
import com.belvivia.moss.base.util.ViewUtils.setOnClick
import app.binding2.RedPacketHistoryBottomSheetBinding
import dialog.BaseBindingDialogFragment

/** Bottom sheet that opens the received red packet history or closes itself. */
class RedPacketHistoryBottomSheet : BaseBindingDialogFragment<RedPacketHistoryBottomSheetBinding>() {

    /**
     * Inflates from the fragment's layoutInflater without a parent view.
     */
    override fun createBinding(): RedPacketHistoryBottomSheetBinding =
        RedPacketHistoryBottomSheetBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick(
            getBinding().redPacketHistory,
            BottomSheetClickListener(
                sheet = this,
                kind = 0,
            ),
        )
        // Kind 1 makes the cancel button only dismiss the sheet.
        setOnClick(
            getBinding().btnCancel,
            BottomSheetClickListener(
                sheet = this,
                kind = 1,
            ),
        )
    }

    companion object {
        /**
         * Creates a fresh instance on every call, so calling it twice adds two sheets under the
         * same tag.
         */
        fun showTo(fragmentManager: FragmentManager) {
            RedPacketHistoryBottomSheet().show(fragmentManager, "PacketHistoryBottomSheetFragment")
        }
    }
}
