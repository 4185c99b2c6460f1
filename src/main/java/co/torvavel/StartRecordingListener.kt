/*
 * Resumes the stored continuation with a typed result carrying data, so a suspended caller
 * receives it directly.
 */
package co.torvavel

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StartRecordingListener<T>(
    private val continuation: Continuation<RequestResultWithData<T>>,
) : RequestListenerWithData<T> {
    /**
     * The suspended caller continues with this result and its data.
     */
    override fun onRequestResult(result: RequestResultWithData<T>) {
        continuation.resume(result)
    }

}
