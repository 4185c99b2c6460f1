/*
 * Drives the delete popup from its UiState flow: Loading shows the indicator and Error hides it.
 * Success hides it and routes to host app, path "/".
 */
package com.belvivia.moss.contact.settings

import android.content.Intent
import com.belvivia.moss.sdk.model.UiState
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.flow.FlowCollector

class DeleteStateCollector<T>(
    private val fragment: DeletePopUpFragment
) : FlowCollector<T> {
    override suspend fun emit(state: T) {
        when (state) {
            is UiState.Loading -> fragment.showLoading()
            is UiState.Success<*> -> {
                fragment.hideLoading()
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above the target when it is already
                // in the task, so this screen and the popup's screen are dropped.
                Router.with(fragment.context)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .host("app")
                    .path("/")
                    .forward()
            }

            is UiState.Error -> fragment.hideLoading()
        }
    }
}
