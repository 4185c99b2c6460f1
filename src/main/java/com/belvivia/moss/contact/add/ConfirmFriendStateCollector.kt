/*
 * Handles the confirm-friend outcome. It hides loading for every state and shows an error state's
 * exception message as a toast. On success it reports the friendship for the activity's pubkey
 * with the server time and then closes the screen.
 */
package com.belvivia.moss.contact.add

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.service.service
import analytics.AnalyticsReporter

class ConfirmFriendStateCollector(private val activity: ConfirmFriendActivity) {
    suspend fun collect(state: UiState<Boolean>) {
        activity.hideLoading()
        when(state) {
            UiState.Default -> {

            }
            is UiState.Error -> {
                Toaster.show(state.e.message)
            }
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // If the analytics service or the pubkey is null, only the report is skipped;
                // onBackPressed still runs.
                val reporter = AnalyticsReporter::class.service()
                val pubkey = activity.pubkey
                pubkey?.let {
                    reporter?.reportFriendShip(
                        it,
                        MossSdk.getServerTime()
                    )
                }
                activity.onBackPressed()
            }
        }
    }
}
