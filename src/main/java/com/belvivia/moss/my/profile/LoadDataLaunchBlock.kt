/*
 * Runs LoadDataFlowCollector under repeatOnLifecycle(CREATED). Collection starts once the activity
 * reaches CREATED, is cancelled when it falls below, and run suspends until the activity is
 * destroyed.
 */
package com.belvivia.moss.my.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

internal class LoadDataLaunchBlock(
    private val activity: MyProfileActivity,
    private val stateRef: Ref.ObjectRef<*>
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LoadDataFlowCollector(activity, stateRef).load()
        }
    }
}
