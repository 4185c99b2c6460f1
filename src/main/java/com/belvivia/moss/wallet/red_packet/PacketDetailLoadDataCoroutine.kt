/*
 * Starts collectPacketDetail each time the activity reaches CREATED and cancels it below that
 * state, passing the same adapter and counter so restarts keep their paging state.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Ref

/**
 * 在生命周期内收集分页状态流的协程。
 */
suspend fun PacketDetailActivity.loadPacketDetailData(
    adapter: BindingAdapter,
    pageCounter: Ref.IntRef
) {
    // 仅在 Lifecycle 至少处于 CREATED 状态时进行收集。
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectPacketDetail(adapter, pageCounter)
    }
}
