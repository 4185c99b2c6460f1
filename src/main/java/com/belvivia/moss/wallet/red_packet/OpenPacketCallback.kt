/*
 * Runs one of four actions on an OpenPacketFragment, chosen by kind. Kinds 0 and 2 cast the input
 * to a View and open the detail or the packet, kind 1 dismisses the fragment, and any other kind
 * stores the status and rebinds it.
 */
package com.belvivia.moss.wallet.red_packet

import android.view.View
import com.belvivia.moss.sdk.model.res.RedPacketStatusData

class OpenPacketCallback(
    val fragment: OpenPacketFragment, val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> OpenPacketFragment.openDetail(
                fragment, input as View
            )

            1 -> fragment.dismissAllowingStateLoss()
            2 -> OpenPacketFragment.openPacket(
                fragment, input as View
            )

            else -> {
                // The input must be a RedPacketStatusData here, or the cast throws. The status is
                // stored before bindPacketState runs, so the rebind reads the new value.
                fragment.status = input as RedPacketStatusData
                fragment.bindPacketState()
            }
        }
    }
}
