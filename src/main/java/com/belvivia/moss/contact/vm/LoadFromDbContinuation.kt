/*
 * Continuation that, when resumed, keeps the incoming Result, sets the top bit of label, then
 * starts a new coroutine running collector.emitMetadata(null) and passes that coroutine's outcome
 * on to completion.
 */
package com.belvivia.moss.contact.vm

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

internal class LoadFromDbContinuation(
    private val collector: MetadataCollector,

    private val completion: Continuation<Any?>?
) : Continuation<Any?> {
    var label = 0
    var savedData: Any? = null
    var savedItem: Any? = null
    var savedIndex: Int = 0
    var result: Any? = null

    /**
     * With no completion, the new coroutine runs in EmptyCoroutineContext.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // The whole Result wrapper is stored here, not its unwrapped value.
        this.result = result
        // Or-ing with Integer.MIN_VALUE sets bit 31 and keeps the lower bits, so a label of 1
        // becomes -2147483647.
        label = label or Integer.MIN_VALUE
        suspend { collector.emitMetadata(null) }.startCoroutine(
            Continuation(context) { done -> completion?.resumeWith(done.map { it as Any? }) }
        )
    }
}
