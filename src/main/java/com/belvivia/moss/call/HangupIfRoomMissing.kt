/*
 * Waits three seconds, then hangs up with "room is null" unless some call matches the active
 * session's room id or the caller's key; an empty list always hangs up.
 */
package com.belvivia.moss.call

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import kotlinx.coroutines.delay

class HangupIfRoomMissing(
    private val calls: ArrayList<CreateGroupCall>,
    private val app: CallApp,
    private val callerPubkey: String
) {

    suspend fun run() {
        // 等待 3 秒后检查
        delay(3000L)
        
        // 检查 room_id 是否存在于 calls 列表中，或者调用方公钥是否匹配
        val room = calls.firstOrNull {
            // The session is read after the delay, and a null session matches calls whose roomId
            // is null.
            val activeRoomId = MossSdk.activeSession?.second
            it.roomId == activeRoomId || it.callerPubkey == callerPubkey
        }
        if (room == null) {
            app.hangup("room is null")
        }
    }
}
