// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

/** A navigation that reached its page: the request as made and as it was when started. */
class RouterResult(
    val originalRequest: RouterRequest,
    val finalRequest: RouterRequest,
)
