package com.belvivia.moss.call.group.vm

import androidx.camera.core.processing.h_2
import androidx.compose.runtime.z5_2
import com.belvivia.moss.call.util.VideoSettingsHelper
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.util.L

internal class OutgoingJoinAction(
    private val call: CreateGroupCall,
    private val viewModel: OutgoingCallVM,
    private val onResult: z5_2,
    private val chatId: String,
) {
    operator fun invoke() {
        L.i(
            "CallApp GroupCall DailyLog OutgoingCallVM join start() dailyRoomUrl: ${call.dailyRoomUrl}"
        )

        // join is only started here. onResult runs right after the call without waiting for join
        // to finish, and the callback built from onResult, chatId and call may run it again later.
        viewModel.callClient.join(
            call.dailyRoomUrl,
            null,
            VideoSettingsHelper.createClientSettings(),
            h_2(onResult, chatId, call, 7)
        )

        onResult.invoke(call)
    }
}
