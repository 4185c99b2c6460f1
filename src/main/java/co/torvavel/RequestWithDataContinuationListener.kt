/*
 * Generic form of the continuation bridge. It resumes the suspended caller with the typed result
 * and data, and must receive at most one result, since a continuation resumes once.
 */
package co.torvavel

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestWithDataContinuationListener<T>(
    val continuation: Continuation<RequestResultWithData<T>>)
    : RequestListenerWithData<T> {
    override fun onRequestResult(result: RequestResultWithData<T>) {
        continuation.resume(result)
    }
}
