/*
 * Maps report submission states onto the bottom sheet: loading shows the loading indicator,
 * success closes the sheet and then shows a done toast, and an error shows a network toast and
 * closes it.
 */
package com.belvivia.moss.home.conversation.profile

import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * 举报结果状态收集器
 */
class ReportStateCollector(private val fragment: ReportBottomSheetFragment) : FlowCollector<UiState<Boolean>> {
    override suspend fun emit(state: UiState<Boolean>) {
        // Any state besides these three is ignored, so the loading indicator stays as it was.
        when (state) {
            is UiState.Loading -> {
                fragment.showLoading()
            }

            is UiState.Success<Boolean> -> {
                fragment.hideLoading()
                fragment.dismiss()
                ToastUtils.showDoneToast(R.string.universal_done_button)
            }

            is UiState.Error -> {
                fragment.hideLoading()
                Toaster.show(R.string.toast_network_error)
                fragment.dismiss()
            }

            else -> {}
        }
    }
}
