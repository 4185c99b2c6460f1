/*
 * Turns delete-conversation states into UI: loading shows the fragment's loading indicator,
 * success routes to the app's root path with clear-top and then finishes the hosting activity, and
 * any other state reports a generic failure.
 */
package com.belvivia.moss.home.conversation.profile

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * 删除会话结果状态收集器
 */
class DeleteStateCollector(private val fragment: ConversationDeleteSheetFragment) : FlowCollector<UiState<Boolean>> {
    /**
     * Loading and Success are handled; any other state, including an error, hides the
     * loading indicator and shows a failure message.
     */
    override suspend fun emit(state: UiState<Boolean>) {
        when (state) {
            is UiState.Loading -> {
                fragment.showLoading()
            }

            is UiState.Success<Boolean> -> {
                // Loading is hidden before navigating; FLAG_ACTIVITY_CLEAR_TOP removes activities
                // above the root screen, and the forward callback then finishes the activity that
                // hosts this fragment.
                fragment.hideLoading()
                // 删除成功后回到首页
                Router.with(fragment.activity)
                    .host("app")
                    .path("/")
                    .addIntentFlags(FLAG_ACTIVITY_CLEAR_TOP)
                    .forward({ returnData ->
                        fragment.requireActivity().finish()
                    })
            }

            else -> {
                fragment.hideLoading()
                Toaster.show(R.string.global_processing_failed_desc)
            }
        }
    }
}
