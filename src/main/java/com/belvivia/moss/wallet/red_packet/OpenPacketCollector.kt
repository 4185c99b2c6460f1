/*
 * Turns each state of a red-packet open request into UI changes on the owning fragment. On success
 * it opens PacketDetailActivity with the claimed orderId and then dismisses the fragment. An
 * expired or fully claimed packet hides the lottie view and shows the matching state for packetId.
 * A repeat error asks the view model to re-check the status. Any other error shows the message and
 * resets the lottie view. Loading and unmatched states leave the UI unchanged.
 */
package com.belvivia.moss.wallet.red_packet

import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.RedPacketClaimInfo
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

/**
 * 红包开启请求的状态收集器。
 * 根据成功 / 错误状态进行相应处理（跳转、错误提示、动画重置）。
 */
class OpenPacketCollector(
    private val fragment: OpenPacketFragment,
    private val packetId: String
) : FlowCollector<UiState<RedPacketClaimInfo>> {

    override suspend fun emit(value: UiState<RedPacketClaimInfo>) {
        when (value) {
            is UiState.Loading -> {
                // 无需处理
            }
            is UiState.Success -> {
                // The detail screen starts only while the fragment has an activity, but the
                // dismissal below runs either way; data is asserted non-null here.
                fragment.activity?.let { activity ->
                    val orderId: String = value.data!!.orderId
                    fragment.startActivity(
                        ActivityIntents.Builder()
                            .apply { setTargetClass(activity, PacketDetailActivity::class.java) }
                            .intent.apply {
                                putExtra("orderId", orderId)
                            }
                    )
                }
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its instance state.
                fragment.dismissAllowingStateLoss()
            }
            is UiState.Error -> {
                when (value.e) {
                    is ApiError.WalletRedPacketExpiredError -> {
                        fragment.binding.lottie.hide()
                        fragment.showExpired(packetId)
                    }
                    is ApiError.WalletRedPacketFinishedError -> {
                        fragment.binding.lottie.hide()
                        fragment.showAllClaimed(packetId)
                    }
                    is ApiError.WalletRedPacketRepeatError -> {
                        // The status check uses the fragment's orderId, falling back to an empty
                        // string when it is null, and an OpenPacketCallback built with 3.
                        fragment.viewModel.checkStatus(
                            fragment.orderId ?: "",
                            OpenPacketCallback(fragment, 3)
                        )
                    }
                    else -> {
                        // Besides toasting the message, the lottie view becomes clickable again
                        // and is rewound to progress 0, so it can be tapped again from its first
                        // frame.
                        Toaster.show(value.e.message)
                        fragment.binding.lottie.isClickable = true
                        fragment.binding.lottie.cancelAnimation()
                        fragment.binding.lottie.progress = 0F
                    }
                }
            }
            else -> { /* Default */ }
        }
    }
}
