/*
 * Outcome of a request that returns no data, where a null error means success.
 */
package co.torvavel.model

public data class RequestResult(public val error: RequestError?) {

    public val isError: Boolean get() = error != null

    /**
     * Calls success only when error is null, so the callback never runs for a failed request.
     */
    internal inline fun <E> mapSuccess(success: () -> E): RequestResultWithData<E> =
        error?.let { RequestResultWithData.forError<E>(it) }
            ?: RequestResultWithData.forSuccess(success())
}
