/*
 * Reacts to feedback submission results: success hides loading, leaves the feedback screen and
 * opens a success screen, while an error hides loading and shows a toast for one error code only.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class FeedbackStateCollector(private val activity: FeedbackActivity) :
    FlowCollector<UiState<Boolean>> {
    override suspend fun emit(value: UiState<Boolean>) {
        when (value) {
            is UiState.Success -> {
                with(activity) {
                    hideLoading()
                    // The feedback screen is dismissed first, and the success screen is then
                    // launched from it.
                    onBackPressed()
                    val builder = ActivityIntents.Builder()
                    builder.setTargetClass(this, FeedbackSuccessActivity::class.java)
                    startActivity(builder.intent)
                }
            }

            is UiState.Error -> {
                with(activity) {
                    hideLoading()
                    value.e.run {
                        // Any other error code hides loading without showing a message.
                        when (code) {
                            4803 -> Toaster.show(R.string.settings_feedback_limit_popup)
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
