/*
 * Routes each paging state from the activity's view model into a PacketDetailCollector that shares
 * the caller's adapter and page counter.
 */
package com.belvivia.moss.wallet.red_packet

import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Ref

/**
 * 收集分页状态流的协程。
 */
suspend fun PacketDetailActivity.collectPacketDetail(
    adapter: BindingAdapter,
    pageCounter: Ref.IntRef
) {
    viewModel.eventChannel.collect(PacketDetailCollector(this, adapter, pageCounter))
}
