@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumption state of [GroupManager.performGroupRequestSuspend]: keeps the locals that live across
 * its suspension points and re-enters the function when resumed.
 */
internal class GroupGenkeyUpgradeContinuation(
    @JvmField val manager: GroupManager,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var user: User? = null
    @JvmField var groupId: String? = null
    @JvmField var onResult: Function1<*, *>? = null
    @JvmField var onComplete: (() -> Unit)? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    /**
     * Stores the result and sets label's sign bit, then re-enters performGroupRequestSuspend with this
     * object as its continuation. All five arguments go in as null, so the fields here must hold
     * everything the function needs to continue.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the continuation as being resumed
        label = label or Int.MIN_VALUE
        return (manager::performGroupRequestSuspend as (Any?, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?)
            .invoke(null, null, null, null, null, this)
    }
}
