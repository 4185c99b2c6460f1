/*
 * Carries a request's error or its success value of type E. getResultOrThrow returns a non-null
 * success first, even if an error is also set, and otherwise throws OperationFailedException with
 * the error's message.
 */
package co.torvavel.model

import co.torvavel.exception.OperationFailedException

public data class RequestResultWithData<E>(
    public val error: RequestError? = null,
    public val success: E? = null
) {

    public val isError: Boolean get() = error != null

    // Without a success value or an error, the stored success value was null.
    @Throws(OperationFailedException::class)
    @Suppress("UNCHECKED_CAST")
    public fun getResultOrThrow(): E =
        success ?: if (error == null) null as E else throw OperationFailedException(error.msg)

    public companion object {

        internal fun <E> forError(error: RequestError) = RequestResultWithData<E>(error = error)
        // A null success leaves both fields null.
        internal fun <E> forSuccess(success: E) = RequestResultWithData(success = success)
    }
}
