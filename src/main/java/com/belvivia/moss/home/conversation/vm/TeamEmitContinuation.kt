/*
 * Holds the suspended state of TeamMessagesCollector.emit: the pending item, the last result and a
 * label. It resumes emit by calling it again with this object as its continuation. The file-level
 * suppressions are what allow this class to extend ContinuationImpl, which the standard library
 * keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TeamEmitContinuation(
    val owner: TeamMessagesCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var item: ConversationItemDto? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this@TeamEmitContinuation.result = result
        // The sign bit marks the call as a resumption
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val resume = owner::emit as (Any?, Continuation<Any?>) -> Any?
        return resume(null, this@TeamEmitContinuation)
    }
}
