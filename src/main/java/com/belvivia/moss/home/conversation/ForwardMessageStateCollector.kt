/*
 * Handles each forward-screen UiState. Loading shows the spinner and Error only hides it. Success
 * hides the spinner, fills the list and resizes the bottom sheet to its laid-out height, capped
 * below the screen height.
 */
package com.belvivia.moss.home.conversation

import android.util.DisplayMetrics
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.home.adapter.ConversationRecyclerHelper
import com.belvivia.moss.home.model.ForwardRealMessage
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardMessageStateCollector<T>(
    private val fragment: ForwardMessageFragment,
    private val adapter: ConversationRecyclerHelper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as UiState<*>) {
            is UiState.Loading -> fragment.showLoading()
            is UiState.Success<*> -> {
                fragment.hideLoading()
                // Items that are not ForwardRealMessage come first, and each group keeps its
                // source order. Data that is not Iterable throws a cast error.
                val textList = (state.data as Iterable<*>).filter { it !is ForwardRealMessage }
                val list = (state.data as Iterable<*>).filterIsInstance<ForwardRealMessage>()

                val dm = DisplayMetrics()
                fragment.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                // If dpToPx(100) gives 300, a screen 2400 px tall caps the sheet at 2400 - 300 =
                // 2100 px.
                val maxHeight = dm.heightPixels - DisplayUnits.dpToPx(100)

                adapter.adapter.models = textList + list
                // Posting waits until the new models are laid out, so the measured height is
                // current.
                fragment.requireBinding().llBottomShare.post {
                    ForwardMessageFragment.animateBottomSheetHeight(
                        fragment,
                        fragment.requireBinding().llBottomShare.height.coerceAtMost(maxHeight)
                    )
                }
            }
            is UiState.Default -> {
            }
            is UiState.Error -> {
                fragment.hideLoading()
            }

        }
    }
}
