package picker

/** Receives the result file path (null on failure) produced for the source path. */
interface ResultCallback {
    fun onResult(source: String, path: String?)
}
