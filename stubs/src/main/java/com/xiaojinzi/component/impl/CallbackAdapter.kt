// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

/** Callback with empty bodies, to override only the needed ones. */
open class CallbackAdapter : Callback {
    override fun onSuccess(result: RouterResult) {}
    override fun onError(errorResult: RouterErrorResult) {}
    override fun onCancel(request: RouterRequest?) {}
    override fun onEvent(successResult: RouterResult?, errorResult: RouterErrorResult?) {}
}
