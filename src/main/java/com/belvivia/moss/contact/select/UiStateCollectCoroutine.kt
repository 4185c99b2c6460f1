package com.belvivia.moss.contact.select

import kotlinx.coroutines.flow.filterNotNull
import com.belvivia.moss.contact.select.vm.SelectContactVM
import kotlinx.coroutines.CoroutineScope

/**
 * The cast throws if the activity's view model is not a SelectContactVM. Collection
 * suspends until the flow ends.
 */
suspend fun UiStateCollectCoroutine(activity: SelectContactActivity, scope: CoroutineScope) {
    ((activity.getViewModel() as SelectContactVM).uiStateFlow
            .filterNotNull().collect(UiStateCollector(activity)))
}
