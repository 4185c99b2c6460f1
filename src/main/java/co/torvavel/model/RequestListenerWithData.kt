package co.torvavel.model

/** Receives the result of a call client request that returns data. */
fun interface RequestListenerWithData<E> {
    fun onRequestResult(result: RequestResultWithData<E>)
}
