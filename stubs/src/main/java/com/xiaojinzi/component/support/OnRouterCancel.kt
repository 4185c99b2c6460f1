// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

import com.xiaojinzi.component.impl.RouterRequest

/** Told when a navigation is canceled. */
fun interface OnRouterCancel {
    fun onCancel(request: RouterRequest)
}
