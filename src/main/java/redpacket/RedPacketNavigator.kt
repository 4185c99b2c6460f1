package redpacket

import androidx.fragment.app.Fragment
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.model.res.RedPacketType

interface RedPacketNavigator {
    fun getOpenPacketFragment(
        orderId: String?,
        roomId: String?,
        groupGenKey: String?,
        pubkey: String?,
        type: RedPacketType,
        status: RedPacketStatusData?,
        note: String?,
        msgId: String?
    ): Fragment

    /**
     * Asks the server for the packet's status; the callback gets null when the check fails.
     */
    fun checkRedPacketStatus(orderId: String?, result: (data: RedPacketStatusData?) -> Unit)

    /**
     * Opens the detail screen of the red packet [orderId] from the screen currently on top.
     */
    fun goToRedPacketDetail(roomId: String?, ownerPubkey: String?, orderId: String?)
}
