package redpacket

import androidx.fragment.app.DialogFragment as o_2
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.model.res.RedPacketType

interface RedPacketNavigator {
    fun getOpenPacketFragment(
        packetId: String,
        ownerId: String,
        msg: String,
        groupId: String,
        packetType: RedPacketType,
        rpStatus: RedPacketStatusData,
        ownerKey: String,
        groupMeta: String
    ): o_2
    /**
     * The callback is untyped, so callers must agree on its argument and return types.
     */
    fun checkRedPacketStatus(packetId: String, callback: Function1<*, *>)
}
