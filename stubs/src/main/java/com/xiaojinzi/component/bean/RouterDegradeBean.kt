// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.bean

import com.xiaojinzi.component.impl.RouterDegrade

/** A fallback used when no route matches; a higher priority is tried first. */
data class RouterDegradeBean(
    val priority: Int,
    val routerDegrade: RouterDegrade,
)
