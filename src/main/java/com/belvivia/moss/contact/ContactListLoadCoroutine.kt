/*
 * Runs collectContactList whenever the fragment is at least CREATED. The collection is cancelled
 * when the lifecycle drops below that state and starts again when it returns.
 */
package com.belvivia.moss.contact

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

internal suspend fun loadContactList(
    fragment: ContactListFragment,
    modelList: ArrayList<Any?>,
    popupLayoutListener: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    rvHeight: Int
) {
    // repeatOnLifecycle only returns once the lifecycle is destroyed, so the calling coroutine
    // stays suspended here.
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectContactList(fragment, modelList, popupLayoutListener, rvHeight)
    }
}
