/*
 * Handles an apply-friend result by hiding the loading indicator. On success it reports the
 * friendship for the activity's pubkey with the server time and then closes the screen; every
 * other state is ignored.
 */
package com.belvivia.moss.contact.add

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.xiaojinzi.component.impl.service.service
import analytics.AnalyticsReporter

class ApplyFriendResultCollector(
    private val activity: ApplyFriendActivity,
) {
    suspend fun collect(state: UiState<Boolean>) {
        // This runs before the state is checked, so loading is hidden for every state, not only
        // success.
        activity.hideLoading()
        when(state) {
            is UiState.Success -> {
                // The analytics service may resolve to null, in which case the report is skipped.
                val reporter = AnalyticsReporter::class.service()
                val pubkey = activity.pubkey
                // A null pubkey skips only the report; the screen still closes.
                pubkey?.let {
                    reporter?.reportFriendShip(
                        it,
                        MossSdk.getServerTime()
                    )
                }
                activity.onBackPressed()
            }
            else -> {}
        }
    }
}
