/*
 * Collects the view model's events flow with a ProfileStateCollector built from the same activity
 * and stateRef, and load suspends while collection runs.
 */
package com.belvivia.moss.my.profile

import kotlin.jvm.internal.Ref

internal class LoadDataFlowCollector(
    private val activity: MyProfileActivity,
    private val stateRef: Ref.ObjectRef<*>
) {
    suspend fun load() {
        activity.viewModel.events.collect(ProfileStateCollector(activity, stateRef))
    }
}
