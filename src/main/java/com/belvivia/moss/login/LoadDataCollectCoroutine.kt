/*
 * Collects the register view model's state flow, passing every emission to a
 * RegisterStateSubscriber that shares the same text reference.
 */
package com.belvivia.moss.login

import com.belvivia.moss.login.vm.RegisterVM
import kotlin.jvm.internal.Ref

class LoadDataCollectCoroutine(
    private val activity: RegisterActivity,
    private val textRef: Ref.ObjectRef<String>
) {
    suspend fun invokeSuspend() {
        (activity.viewModel as RegisterVM).stateFlow.collect(RegisterStateSubscriber(activity, textRef))
    }
}
