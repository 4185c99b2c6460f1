package co.torvavel

import co.torvavel.model.CallJoinData
import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the suspended join call with its result and join data. */
internal class JoinRequestListener(
    private val continuation: Continuation<RequestResultWithData<CallJoinData>>
) : RequestListenerWithData<CallJoinData> {
    override fun onRequestResult(result: RequestResultWithData<CallJoinData>) {
        continuation.resume(result)
    }
}
