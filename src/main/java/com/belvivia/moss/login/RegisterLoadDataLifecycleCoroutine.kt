/*
 * Runs LoadDataCollectCoroutine while the register activity is at least CREATED, cancelling it
 * below that; invokeSuspend suspends until the activity is destroyed.
 */
package com.belvivia.moss.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

class RegisterLoadDataLifecycleCoroutine(
    private val activity: RegisterActivity,
    private val textRef: Ref.ObjectRef<String>
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(
            Lifecycle.State.CREATED
        ) { LoadDataCollectCoroutine(activity, textRef).invokeSuspend() }
    }
}
