/*
 * Maps view model states onto the screen: loading shows the spinner, success hides it and closes
 * the activity, an error only hides it, and other states are ignored.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val activity: SelectContactActivity) : FlowCollector<UiState<*>>{
    override suspend fun emit(value: UiState<*>) {
        when (value) {
            is UiState.Loading -> activity.showLoading(true)
            is UiState.Success<*> -> {
                activity.dismissLoading()
                activity.finish()
            }

            is UiState.Error -> {
                activity.dismissLoading()
            }

            else -> {
            }
        }
    }
}
