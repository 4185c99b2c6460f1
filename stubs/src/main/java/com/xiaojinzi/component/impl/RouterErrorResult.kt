// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

/** A navigation that failed: no route, an interceptor threw, or the page could not start. */
class RouterErrorResult(
    val originalRequest: RouterRequest?,
    val error: Throwable,
)
