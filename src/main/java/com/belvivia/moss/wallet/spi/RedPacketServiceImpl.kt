/*
 * Serves the red packet navigator. It queries a packet's status from the server, builds the
 * fragment that opens a packet, and starts the packet detail screen. Each status lookup launches
 * in a new CoroutineScope on Dispatchers.IO and answers through a plain callback. The callback
 * gets null when catchUiErrors catches an error, and it runs on that IO coroutine rather than the
 * main thread.
 */
package com.belvivia.moss.wallet.spi

import android.content.Intent
import android.os.Bundle
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.wallet.red_packet.PacketDetailActivity
import androidx.fragment.app.Fragment
import com.belvivia.moss.base.util.catchApiHttpException as catchUiErrors
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.wallet.red_packet.OpenPacketFragment
import com.xiaojinzi.component.anno.ServiceAnno
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import redpacket.RedPacketNavigator
import app.wallet.flow.RedPacketStatusFlow

@ServiceAnno(RedPacketNavigator::class)
class RedPacketServiceImpl : RedPacketNavigator{
    override fun checkRedPacketStatus(orderId: String?, result: (data: RedPacketStatusData?) -> Unit) {

        //根据红包的orderId 向服务器 查询红包的状态
        CoroutineScope(Dispatchers.IO).launch {
            // A null orderId is sent as an empty string; the query is not skipped.
            RedPacketStatusFlow(
                orderId?:"")()
                .catchUiErrors {
                    result(null)
                }.collect { result(it) }
        }
    }

    /**
     * @param orderId  红包的唯一标识
     * @param roomId  群号
     * @param groupGenKey   群公钥
     * @param pubkey 发送者的公钥
     * @param type 打开红包的类型
     * @param status 红包状态
     * @param note 用户附加备注
     * @param msgId  消息id
     */
    override fun getOpenPacketFragment(
        orderId: String?,
        roomId: String?,
        groupGenKey: String?,
        pubkey: String?,
        type: RedPacketType,
        status : RedPacketStatusData?,
        note: String?,
        msgId:String?
    ): Fragment {

        var fragment = OpenPacketFragment()

        var bundle = Bundle()
        bundle.putString("orderId",orderId)
        bundle.putString("roomId",roomId)
        bundle.putString("groupGenKey",groupGenKey)
        // pubkey is stored under the key sendPubkey, not pubkey.
        bundle.putString("sendPubkey",pubkey)
        // The enum is stored as its type string, not as the enum itself.
        bundle.putString("type",type.type)
        bundle.putParcelable("status",status)
        bundle.putString("note",note)
        bundle.putString("msgId",msgId)
        fragment.arguments = bundle

        return fragment
    }

    override fun goToRedPacketDetail(roomId: String?, ownerPubkey: String?, orderId: String?) {
        // When ActivityStack has no top activity, nothing is started. Only orderId is put into the
        // Intent.
        val activity = ActivityStack.topActivity ?: return
        activity.startActivity(
            Intent(activity, PacketDetailActivity::class.java).putExtra("orderId", orderId)
        )
    }
}
