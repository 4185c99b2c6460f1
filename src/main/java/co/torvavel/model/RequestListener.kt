package co.torvavel.model

/** Receives the result of a call client request. */
fun interface RequestListener {
    fun onRequestResult(result: RequestResult)
}
