// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

/** Told how a forward ended; onEvent also follows onSuccess and onError. */
interface Callback {
    fun onSuccess(result: RouterResult)
    fun onError(errorResult: RouterErrorResult)
    fun onCancel(request: RouterRequest?)
    fun onEvent(successResult: RouterResult?, errorResult: RouterErrorResult?)
}
