/*
 * Collects a flow by ignoring each emitted value and, on the main dispatcher, asking the square
 * activity to refresh through ActivityRefreshCoroutine. The activity is held only through a
 * WeakReference.
 */
package com.belvivia.moss.moments.ui.moments.square

import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ActivityRefreshCollector<T>(private val activityRef: WeakReference<MomentsSquareActivity>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        withContext(Dispatchers.Main) {
            ActivityRefreshCoroutine(activityRef)()
        }
    }
}
