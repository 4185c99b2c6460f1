package com.belvivia.moss.contact.vm

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

internal class LoadFromDbContinuation(
    private val collector: LoadFromDbCollector,

    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0
    var savedData: Any? = null
    var savedItem: Any? = null
    var savedIndex: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit on label marks the call as a resume, so emitMetadata carries on
        // from its saved state rather than starting over.
        label  = label or Integer.MIN_VALUE
        return collector.emitMetadata(null, this)
    }
}
