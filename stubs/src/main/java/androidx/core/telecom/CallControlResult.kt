// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

/** Outcome of a request made on a [CallControlScope]. */
sealed class CallControlResult {
    object Success : CallControlResult() {
        override fun toString(): String = "CallControlResult.Success"
    }

    class Error(val errorCode: Int) : CallControlResult() {
        override fun toString(): String = "CallControlResult.Error(errorCode=$errorCode)"
    }
}
