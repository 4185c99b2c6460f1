/*
 * Turns forwarding UI states into dialog actions. Loading shows a waiting dialog and an error
 * hides it. Success either finishes the forward or waits for a file upload.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

class ForwardStateCollector(private val fragment: ForwardMessageFragment) :
    FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            is UiState.Loading -> {
                fragment.showWaitingDialog()
            }
            is UiState.Success<*> -> {
                // A true payload means sending is done, so the parent receives isSend under
                // shareRequestKey and this dialog closes. False registers an upload listener that
                // resubmits once uploads finish.
                if (value.data as Boolean) {
                    fragment.dismissWaitingDialog()
                    val bundle = Bundle().apply {
                        putBoolean("isSend", true)
                    }
                    fragment.parentFragmentManager.setFragmentResult("shareRequestKey", bundle)
                    fragment.dismissAllowingStateLoss()
                } else {
                    fragment.shareFileService?.addShareFileUploadStateListener(
                        ForwardUploadListener(fragment)
                    )
                }
            }
            is UiState.Default -> {
            }
            is UiState.Error -> {
                fragment.dismissWaitingDialog()
            }
        }
    }
}
